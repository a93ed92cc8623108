package app.core

/** Whether an app or game is on the device, and whether the catalogue has a newer version. */
enum class InstallStatus { NOT_INSTALLED, INSTALLED, UPDATE_AVAILABLE, UNKNOWN_VERSION }
