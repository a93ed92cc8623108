/*
 * Revoke result whose flags all default to false and whose ids default to null.
 */
package com.landario.hub.data.api

data class RevokeResponse(
    val ok: Boolean = false,
    val revoked: Boolean = false,
    val idempotent: Boolean = false,
    val idempotencyKey: String? = null,
    val entitlementId: String? = null,
    val replayed: Boolean = false
)
