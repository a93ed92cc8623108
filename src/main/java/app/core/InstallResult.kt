package app.core

/** What ApkInstaller.install did: the package installer was started, or why not. */
sealed class InstallResult {
    data object Launching : InstallResult()

    data class Error(val reason: InstallError) : InstallResult()
}
