// The view model of the register, verify-e-mail and reset-confirm screens: the request state.
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.VerifyEmailRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditorViewModel : ViewModel() {
    val uiState = MutableStateFlow(LoginUiState())

    /** Sends the 6-digit code; verified turns true when the server accepts it. */
    fun verifyEmail(email: String, code: String) {
        viewModelScope.launch {
            uiState.value = uiState.value.copy(isLoading = true, error = null)
            val repo = ServiceLocator.authRepository()
            val result = repo.runOnIo { repo.safeCall { repo.api.verifyEmail(VerifyEmailRequest(email.trim(), code)) } }
            uiState.value = when (result) {
                is LoginResult.Success -> uiState.value.copy(isLoading = false, verified = true)
                is LoginResult.Failure -> uiState.value.copy(isLoading = false, error = result.code)
            }
        }
    }

    /** Sets the new password with the mailed code (LoginSubmitLambda mode 1). */
    fun confirmPasswordReset(email: String, code: String, newPassword: String) {
        viewModelScope.launch(block = LoginSubmitLambda(this, email, code, newPassword, 1))
    }

    /** Forgets a finished request, so the screen moves on once. */
    fun resetCompletedState() {
        uiState.value = uiState.value.copy(isSuccess = false)
    }

    fun clearError() {
        uiState.value = uiState.value.copy(error = null)
    }

    fun onTextChanged() = clearError()
}
