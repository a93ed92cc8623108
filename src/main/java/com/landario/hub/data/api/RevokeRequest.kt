/*
 * Revoke request for one entitlement; accountId and idempotencyKey are optional, and source
 * defaults to OPERATOR_DEMO.
 */
package com.landario.hub.data.api

data class RevokeRequest(
    val entitlementId: String,
    val accountId: String? = null,
    val reason: String,
    val idempotencyKey: String? = null,
    val actor: String,
    val source: String = "OPERATOR_DEMO"
)
