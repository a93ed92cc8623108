/*
 * Pairs an email with a password as one immutable request value.
 */
package com.landario.hub.data.api

data class LoginRequest(
    val email: String,
    val password: String,
)
