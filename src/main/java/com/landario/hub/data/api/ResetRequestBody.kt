/*
 * Carries only the email address that a reset request is made for.
 */
package com.landario.hub.data.api

data class ResetRequestBody(val email: String)
