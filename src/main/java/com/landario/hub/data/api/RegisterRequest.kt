/*
 * Carries the registration email and password, with displayName left null unless given.
 */
package com.landario.hub.data.api

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val email: String,
    val password: String,
    @SerializedName("displayName")
    val displayName: String? = null,
)
