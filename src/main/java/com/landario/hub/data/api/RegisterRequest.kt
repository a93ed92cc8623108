package com.landario.hub.data.api

import common.JsonName

/**
 * displayName defaults to null, so callers may register with only email and password.
 */
data class RegisterRequest(
    val email: String,
    val password: String,
    @JsonName("displayName")
    val displayName: String? = null,
)
