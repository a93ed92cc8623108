package com.landario.hub.data.api

/**
 * Review detail response.
 */
data class ReviewDetailResponse(
	val id: String,
	val title: String,
	val appId: String? = null,
	val gameId: String? = null,
	val author: ReviewAuthorDto,
	val state: String,
	val currentRevisionId: String? = null,
	val body: ReviewBody,
	val publishedAt: String? = null,
	val updatedAt: String? = null,
	val canEdit: Boolean = false,
	val canPublish: Boolean = false
)
