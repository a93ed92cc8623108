package app.core

/** Why an install or open action failed (FileNotFoundError, UnknownError). */
abstract class PackageError {
    abstract val message: String
}
