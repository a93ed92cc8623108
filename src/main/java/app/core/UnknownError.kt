/*
 * A PackageError variant that carries only a message, with data-class equality.
 */
package app.core

data class UnknownError(override val message: String) : PackageError()
