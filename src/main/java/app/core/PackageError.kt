package app.core

/** Why an install or open action failed (FileNotFoundError, UnknownError). */
abstract class CoreUtils {
    abstract val message: String
}
