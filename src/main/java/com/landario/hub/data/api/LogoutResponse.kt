/*
 * Wraps a single Boolean ok flag as an immutable value.
 */
package com.landario.hub.data.api

data class LogoutResponse(val ok: Boolean)
