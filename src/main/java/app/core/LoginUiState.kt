// The state of a sign-in screen (log in, register, verify e-mail, reset password).
package app.core

import com.landario.hub.data.api.AuthErrorCode

data class LoginUiState(
    @JvmField val isLoading: Boolean = false,
    val error: AuthErrorCode? = null,
    /** The request went through; the e-mail it was for, where the screen moves on with it. */
    val isSuccess: Boolean = false,
    val email: String? = null,
    val submittedEmail: String? = null,
    val loggedIn: Boolean = false,
    val verified: Boolean = false,
    val infoMessage: String? = null,
)
