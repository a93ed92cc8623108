package com.landario.hub.data.api

/**
 * Author of a review, as included in review detail responses.
 */
data class ReviewAuthorDto(
	val id: String,
	val displayName: String? = null,
	val role: String? = null
)
