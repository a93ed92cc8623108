package com.landario.hub.data.api

/** Response after creating a review draft. */
data class CreateDraftResponse(val id: String, val state: String = "DRAFT", val createdAt: String)
