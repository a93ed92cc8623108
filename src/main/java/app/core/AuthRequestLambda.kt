package app.core

import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.ResetConfirmBody

/** Mode 0 registers an account; any other mode confirms a password reset. */
class AuthRequestLambda(
    val mode: Byte,
    val authRepository: AuthRepository,
    val email: String,
    val password: String,
    val token: String
) : suspend () -> Any? {
    /**
     * Only 0 registers; every other byte value, negatives included, confirms a reset with the same
     * three fields.
     */
    override suspend operator fun invoke(): Any? = when (mode.toInt()) {
        0 -> authRepository.authApi.register(RegisterRequest(email, password, token))
        else -> authRepository.authApi.resetConfirm(ResetConfirmBody(email, password, token))
    }
}
