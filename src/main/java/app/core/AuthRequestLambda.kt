package app.core

import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.ResetConfirmBody
import com.landario.hub.data.api.ResetRequestBody

/** Mode 0 registers an account, mode 2 requests a reset code; any other mode confirms a password reset. */
class AuthRequestLambda(
    val authRepository: AuthRepository,
    val email: String,
    val password: String?,
    val token: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val mode: Byte,
) : suspend () -> Any? {
    /** The request-reset form: only the e-mail. */
    constructor(authRepository: AuthRepository, email: String, completion: Any?, mode: Byte) :
        this(authRepository, email, null, null, completion, mode)

    /**
     * Only 0 registers and 2 requests a code; every other byte value, negatives included, confirms
     * a reset with the same three fields.
     */
    override suspend operator fun invoke(): Any? = when (mode.toInt()) {
        0 -> authRepository.api.register(RegisterRequest(email, password!!, token))
        2 -> authRepository.api.resetRequest(ResetRequestBody(email))
        else -> authRepository.api.resetConfirm(ResetConfirmBody(email, password!!, token!!))
    }
}
