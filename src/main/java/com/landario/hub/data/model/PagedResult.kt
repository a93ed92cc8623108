package com.landario.hub.data.model

/**
 * A page of items together with its [Pagination].
 */
data class PagedResult<out T>(
    val items: List<T>,
    val pagination: Pagination
)
