package app.core

/** Where installing a downloaded APK stands on the app detail screen. */
sealed class InstallState {
    data object Idle : InstallState()

    data object CheckingPermission : InstallState()

    data object Launching : InstallState()

    data class Error(val error: InstallError) : InstallState()
}
