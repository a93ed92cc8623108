/*
 * An InstallEvent case that carries a reason string; two instances are equal when their reasons
 * match.
 */
package app.core

data class Rejected(val reason: String) : InstallEvent()
