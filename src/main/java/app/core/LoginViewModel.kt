// The log-in screen's and the reset-request screen's view model: the request state; the typed text stays in the screen.
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val state = MutableStateFlow(LoginUiState())
    val loginState: StateFlow<LoginUiState> = state

    /** Logs in through AuthStateHolder, which stores the session and marks the user signed in. */
    fun login(email: String, password: String) {
        viewModelScope.launch { submitLogin(email, password) }
    }

    /** Asks the server to mail a reset code; on success the trimmed e-mail is kept as submittedEmail. */
    fun requestPasswordReset(email: String) {
        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true, error = null)
            val trimmed = email.trim()
            val repository = ServiceLocator.authRepository()
            state.value = when (val outcome = repository.safeCall(AuthRequestLambda(repository, trimmed, null, 2))) {
                is LoginResult.Success -> state.value.copy(isLoading = false, isSuccess = true, submittedEmail = trimmed)
                is LoginResult.Failure -> state.value.copy(isLoading = false, error = outcome.code)
            }
        }
    }

    fun clearError() {
        state.value = state.value.copy(error = null)
    }

    fun onInputChanged() = clearError()

    /** Forgets a finished request, so its success is handed on once. */
    fun clearResult() {
        state.value = state.value.copy(isSuccess = false, error = null)
    }

    fun clearInput() {
        state.value = state.value.copy(email = null, submittedEmail = null)
    }
}
