/*
 * Defaults describe an empty first page: no entries, page 1, size 20, total 0.
 */
package com.landario.hub.data.api

data class PublicFeedResponse(
    val entries: List<ReviewSummaryDto> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 20,
    val total: Int = 0,
)
