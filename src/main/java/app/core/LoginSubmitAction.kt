/*
 * Extension functions that drive a LoginViewModel's login: they mark the state as loading, call
 * AuthStateHolder, then record either loggedIn or the failure code. The two differ only in which
 * AuthStateHolder method they call.
 */
package app.core

suspend fun LoginViewModel.submitLogin(email: String, password: String) {
    // isLoading is set before the suspending call, so it stays true for the whole call.
    state.value = state.value.copy(isLoading = true, infoMessage = null)
    // Only the email is trimmed, so spaces in a password are kept.
    when (val result = AuthStateHolder.login(email.trim(), password)) {
        is LoginResult.Success    -> state.value = state.value.copy(isLoading = false, loggedIn = true)
        is LoginResult.Failure    -> state.value = state.value.copy(isLoading = false, error = result.code)
    }
}

suspend fun LoginViewModel.submitLoginForResult(email: String, password: String) {
    state.value = state.value.copy(isLoading = true, infoMessage = null)
    when (val result = AuthStateHolder.loginForResult(email.trim(), password)) {
        is LoginResult.Success    -> state.value = state.value.copy(isLoading = false, loggedIn = true)
        is LoginResult.Failure    -> state.value = state.value.copy(isLoading = false, error = result.code)
    }
}
