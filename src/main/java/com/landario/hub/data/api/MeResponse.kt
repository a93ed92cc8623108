/*
 * Holds the account profile with role and state as free-form strings; only displayName may be
 * null.
 */
package com.landario.hub.data.api

data class MeResponse(
    val accountId: String,
    val email: String,
    val displayName: String?,
    val role: String,
    val state: String,
    val sessionGeneration: Long,
    val expiresAt: String,
)
