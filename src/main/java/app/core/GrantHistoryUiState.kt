package app.core

/** The permission-history section's state: GrantHistoryLoading, GrantHistoryLoaded or GrantHistoryError. */
sealed class GrantHistoryUiState
