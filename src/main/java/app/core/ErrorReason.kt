package app.core

/** Why the module list view model got no modules (GameModulesLoader maps each to its message). */
enum class ErrorReason { NOT_FOUND, NETWORK, SESSION_EXPIRED, UNKNOWN }
