/*
 * Holds session token and account details; displayName is the only nullable field.
 */
package com.landario.hub.data.api

data class LoginResponse(
    val sessionToken: String,
    val accountId: String,
    val displayName: String?,
    val email: String,
    val sessionGeneration: Long,
    val expiresAt: String,
)
