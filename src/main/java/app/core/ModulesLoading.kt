package app.core

/** The owned modules are being loaded. */
data object ModulesLoading : ModulesUiState()
