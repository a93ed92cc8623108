package app.core

/** Why an install could not start. */
sealed class InstallError {
    /** The user has not allowed this app to install unknown apps. */
    data object PermissionDenied : InstallError()

    data class Failed(val message: String) : InstallError()
}
