/*
 * Holds the account fields returned for a registration, including a challengeId string.
 */
package com.landario.hub.data.api

data class RegisterResponse(
    val accountId: String,
    val email: String,
    val displayName: String?,
    val state: String,
    val createdAt: String,
    val challengeId: String,
)
