/*
 * Builds a grant request for one account; moduleId and expiresAt may stay null, and source is
 * OPERATOR_DEMO unless set.
 */
package com.landario.hub.data.api

data class GrantRequest(
    val accountId: String,
    val type: String,
    val moduleId: String? = null,
    val reason: String,
    val expiresAt: String? = null,
    val idempotencyKey: String,
    val actor: String,
    val source: String = "OPERATOR_DEMO",
)
