/*
 * Request body for editing a draft; null fields carry no value.
 */
package com.landario.hub.data.api

data class UpdateDraftRequest(
    val title: String? = null,
    val body: ReviewBody? = null
)
