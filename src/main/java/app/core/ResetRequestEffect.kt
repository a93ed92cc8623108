// The reset-request screen's effect: once the request went through, hands its e-mail on (once).
package app.core

fun ResetRequestEffect(viewModel: LoginViewModel, onChange: (String) -> Unit, state: LoginUiState) {
    val email = state.submittedEmail
    if (state.isSuccess && email != null) {
        viewModel.clearResult()
        viewModel.clearInput()
        onChange(email)
    }
}
