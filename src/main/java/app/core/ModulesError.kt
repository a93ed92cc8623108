package app.core

/** The owned modules could not be loaded. */
data class ModulesError(val error: ErrorType) : ModulesUiState()
