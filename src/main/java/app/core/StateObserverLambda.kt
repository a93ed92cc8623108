/*
 * Checks a login UI state once per invocation and, on success, hands an e-mail to a callback after
 * resetting the view model. create makes a fresh copy with the same captures and mode for each
 * run, and invoke starts it at once; no body suspends, so each run finishes within that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.core

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Passes the e-mail stored in [uiState] to [onChange] once the state reports success. */
class StateObserverLambda(
    private val viewModel: LoginViewModel,
    private val onChange: (String) -> Unit,
    private val uiState: State<LoginUiState>,
    completion: Continuation<*>?,
    private val mode: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored; mode values other than 0 become 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (mode.toInt()) {
            0 -> StateObserverLambda(viewModel, onChange, uiState, completion, 0)
            else -> StateObserverLambda(viewModel, onChange, uiState, completion, 1)
        }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as StateObserverLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode.toInt()) {
            0 -> {
                result.getOrThrow()
                // Mode 0 reacts to submittedEmail and mode 1 reacts to email. Each needs
                // isSuccess to be true as well.
                if (uiState.value.isSuccess && uiState.value.submittedEmail != null) {
                    // The e-mail is copied before clearResult and clearInput run, so onChange gets
                    // the value seen by the check while the view model is already reset when the
                    // callback runs.
                    val email = uiState.value.submittedEmail!!
                    viewModel.clearResult()
                    viewModel.clearInput()
                    onChange(email)
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                if (uiState.value.isSuccess && uiState.value.email != null) {
                    val email = uiState.value.email!!
                    viewModel.clearResult()
                    viewModel.clearInput()
                    onChange(email)
                }
                return Unit
            }
        }
    }
}
