/*
 * Pairs an ok flag with challengeId and expiresAt, both nullable and defaulting to null.
 */
package com.landario.hub.data.api

data class ResetRequestResponse(
    val ok: Boolean,
    val challengeId: String? = null,
    val expiresAt: String? = null,
)
