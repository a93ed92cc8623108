package app.core

/**
 * Refusal of access by the server (AccessBlock.Denied), carrying its reason code.
 */
data class Deny(override val reason: String) : AccessBlock.Denied()
