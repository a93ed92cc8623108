package app.core

suspend fun LoginViewModel.submitLogin(username: String, password: String) {
    // Clears the old info message while loading. Both branches reset isLoading.
    _uiState.value = _uiState.value.copy(isLoading = true, infoMessage = null)
    // Only the username is trimmed, so spaces in a password are kept.
    when (val result = AuthRepository.login(username.trim(), password)) {
        is LoginResult.Success    -> _uiState.value = _uiState.value.copy(isLoading = false, isSuccess = true)
        is LoginResult.Error      -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
    }
}

suspend fun LoginViewModel.submitLoginForResult(username: String, password: String) {
    _uiState.value = _uiState.value.copy(isLoading = true, infoMessage = null)
    when (val result = AuthRepository.loginForResult(username.trim(), password)) {
        is LoginResult.Success    -> _uiState.value = _uiState.value.copy(isLoading = false, isSuccess = true)
        is LoginResult.Error      -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
    }
}
