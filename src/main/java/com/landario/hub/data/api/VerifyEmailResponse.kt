/*
 * Server reply confirming an account's email verification and resulting state.
 */
package com.landario.hub.data.api

data class VerifyEmailResponse(
    val accountId: String,
    val state: String,
    val verifiedAt: String
)
