/*
 * Holds a review summary; only id and title are required, other fields default to null and assets
 * to an empty list.
 */
package com.landario.hub.data.api

data class ReviewSummaryDto(
    val id: String,
    val title: String,
    val appId: String? = null,
    val gameId: String? = null,
    val author: String? = null,
    val publishedAt: String? = null,
    val updatedAt: String? = null,
    val excerpt: String? = null,
    val assets: List<String> = emptyList()
)
