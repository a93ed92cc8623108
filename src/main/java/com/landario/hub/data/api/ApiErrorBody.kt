/*
 * Error payload with an error value and an optional message.
 */
package com.landario.hub.data.api

data class ApiErrorBody(
    val error: String,
    val message: String?
)
