/*
 * Defines the error type for a missing file as a PackageError subclass with a default message. Its
 * toString prints the PackageError prefix rather than its own class name.
 */
package app.core

data class FileNotFoundError(override val message: String = "File không tồn tại") : PackageError() {
  override fun toString(): String = "PackageError(message=$message)"
}
