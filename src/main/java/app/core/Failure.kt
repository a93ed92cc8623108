/*
 * An install step that ends with a failure reason and a message.
 */
package app.core

data class Failure(val failure: InstallFailureReason, val message: String) : InstallStep()
