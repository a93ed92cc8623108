package app.core

/** Why a game's module list could not be loaded (loadGameModules). */
enum class ModuleErrorType { NO_AUTH, NOT_FOUND, NETWORK_UNAVAILABLE, UNKNOWN }
