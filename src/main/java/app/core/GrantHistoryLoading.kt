package app.core

/** The grant history is being loaded. */
data object GrantHistoryLoading : GrantHistoryUiState()
