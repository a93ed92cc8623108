package app.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the shell sends the user: to discover once a saved session is restored at start. */
class AppViewModel : ViewModel() {
    val uiState = MutableStateFlow(AppUiState())

    suspend fun restoreSession() {
        if (AuthStateHolder.refreshSession() != SessionSignedOut) uiState.value = AppUiState(NavEvent("discover"))
    }
}

data class AppUiState(val navEvent: NavEvent? = null)

/** A navigation the shell is to make. */
data class NavEvent(val route: String)
