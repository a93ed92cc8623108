/*
 * Bundles the email, the code and the new password for confirming a reset.
 */
package com.landario.hub.data.api

data class ResetConfirmBody(val email: String, val code: String, val newPassword: String)
