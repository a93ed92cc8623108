/*
 * Active VIP status holding a preformatted expiry string for display.
 */
package app.core

data class VipActiveState(val expiresAtDisplay: String) : VipStatus() {
    override fun toString(): String = "VipActive(expiresAtDisplay=$expiresAtDisplay)"
}
