package app.core

/** The owned-modules section's state: ModulesLoading, LoadedModules or ModulesError. */
sealed class ModulesUiState
