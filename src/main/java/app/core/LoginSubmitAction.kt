package app.core

suspend fun LoginViewModel.submitLogin(username: String, password: String) {
    // Clears the old info message while loading. Both branches reset isLoading.
    _uiState.value = _uiState.value.copy(isLoading = true, infoMessage = null)
    // Only the username is trimmed, so spaces in a password are kept.
    when (val result = AuthStateHolder.login(username.trim(), password)) {
        is LoginResult.Success    -> _uiState.value = _uiState.value.copy(isLoading = false, loggedIn = true)
        is LoginResult.Failure    -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.code)
    }
}

suspend fun LoginViewModel.submitLoginForResult(username: String, password: String) {
    _uiState.value = _uiState.value.copy(isLoading = true, infoMessage = null)
    when (val result = AuthStateHolder.loginForResult(username.trim(), password)) {
        is LoginResult.Success    -> _uiState.value = _uiState.value.copy(isLoading = false, loggedIn = true)
        is LoginResult.Failure    -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.code)
    }
}
