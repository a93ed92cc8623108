/*
 * Holds a list of grant events, empty by default, and a nextBefore string that may be null.
 */
package com.landario.hub.data.api

data class GrantHistoryResponse(
    val events: List<GrantEventDto> = emptyList(),
    val nextBefore: String? = null,
)
