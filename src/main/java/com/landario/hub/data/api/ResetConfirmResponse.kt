/*
 * Pairs an ok flag with the accountId returned after a reset confirmation.
 */
package com.landario.hub.data.api

data class ResetConfirmResponse(val ok: Boolean, val accountId: String)
