package app.core

/** The profile card's state: loading, the account (LoadedState) or the error that stopped it. */
sealed class ProfileUiState {
    data object Loading : ProfileUiState()

    data class Error(val error: ProfileError) : ProfileUiState()
}
