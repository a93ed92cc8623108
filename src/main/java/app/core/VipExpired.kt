/*
 * A VipStatus variant holding one string, which equality and copy use.
 */
package app.core

data class VipExpired(
    val expiredAtDisplay: String
) : VipStatus()
