/*
 * Reports an item's new state and when it changed; comment is optional.
 */
package com.landario.hub.data.api

data class StateTransitionResponse(
    val id: String,
    val state: String,
    val transitionedAt: String,
    val comment: String? = null
)
