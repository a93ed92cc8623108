package app.core

/**
 * The outcome of ApkInstaller.verifyAndInstall: InstallStarted, InstallFailed, Rejected (the
 * lineage check refused it), Cancelled (the uninstall prompt could not open) or Blocked (the old
 * package was not removed in time).
 */
sealed class InstallEvent {
    data object Cancelled : InstallEvent()

    class Blocked : InstallEvent() {
        override fun equals(other: Any?): Boolean = other is Blocked

        override fun hashCode(): Int = 0

        override fun toString(): String = "Blocked"
    }
}
