package app.core

/** The grant history could not be loaded. */
data class GrantHistoryError(val error: ErrorType) : GrantHistoryUiState()
