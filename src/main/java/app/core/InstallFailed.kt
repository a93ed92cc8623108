/*
 * Install event that carries a failure reason and a message.
 */
package app.core

internal data class InstallFailed(val failure: InstallFailureReason, val message: String) : InstallEvent()
