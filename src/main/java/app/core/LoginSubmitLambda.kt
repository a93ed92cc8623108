/*
 * Runs an auth request and writes loading, success or error state into the view model's uiState.
 * Loading is set and infoMessage is cleared before the request. The repository call runs inside
 * runOnIo and safeCall, and the LoginResult then decides the final state.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

internal class LoginSubmitLambda(
    private val viewModel: EditorViewModel,
    private val email: String,
    private val password: String,
    private val token: String?,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = viewModel.uiState
        currentState.value = currentState.value.copy(isLoading = true, infoMessage = null)

        val email = email.trim()
        val repo = ServiceLocator.authRepository()
        // The email sent in the request is the trimmed one.
        val result = repo.runOnIo { repo.safeCall(AuthRequestLambda(repo, email, password, token, null, mode)) }

        when (result) {
            is LoginResult.Success -> {
                // Only mode 0 stores the trimmed email in the state; other modes leave the stored
                // email unchanged.
                if (mode == 0.toByte()) {
                    currentState.value = currentState.value.copy(isLoading = false, isSuccess = true, email = this.email.trim())
                } else {
                    currentState.value = currentState.value.copy(isLoading = false, isSuccess = true)
                }
            }
            is LoginResult.Failure -> {
                val error = result.code
                currentState.value = currentState.value.copy(
                    isLoading = false,
                    error = error
                )
            }
        }
    }
}
