package app.core

/**
 * Refusal outcome of InstallState2, carrying its reason text.
 */
data class Deny(val reason: String) : InstallState2()
