package app.core

/** The VIP card's state: Loading, Loaded (the VipStatus) or Error. */
sealed class VipUiState {
    data object Loading : VipUiState()

    data object Error : VipUiState()
}
