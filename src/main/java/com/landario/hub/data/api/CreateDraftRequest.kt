package com.landario.hub.data.api

/** Request payload for creating a review draft. */
data class CreateDraftRequest(
    val appId: String? = null,
    val gameId: String? = null,
    val title: String,
    val body: ReviewBody,
)
