/*
 * Holds the paging fields of a response, which fromJson reads from JSON and PagedResult pairs with
 * a page of items.
 */
package com.landario.hub.data.model

import org.json.JSONObject

/**
 * Pagination data of a paged response: page, pageSize, totalItems, totalPages, hasNext, hasPrev.
 */
data class Pagination(
    val page: Int,
    val pageSize: Int,
    val totalItems: Int,
    val totalPages: Int,
    val hasNext: Boolean,
    val hasPrev: Boolean
) {
    companion object {
        /**
         * Missing keys fall back to defaults rather than throwing, so an empty object gives page
         * 1, pageSize 20, zero totals, and both flags false.
         */
        fun fromJson(o: JSONObject) = Pagination(
            page       = o.optInt("page", 1),
            pageSize   = o.optInt("pageSize", 20),
            totalItems = o.optInt("totalItems", 0),
            totalPages = o.optInt("totalPages", 0),
            hasNext    = o.optBoolean("hasNext", false),
            hasPrev    = o.optBoolean("hasPrev", false)
        )
    }
}
