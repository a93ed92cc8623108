/*
 * A single Function0 class serves as several UI callbacks, chosen by kind. Kind 0 submits a login
 * password, kind 1 sets a detail state and reloads when there is no error, and any other kind
 * clears a flag and launches a cache action. owner and target are cast to the types that kind
 * expects, so a mismatch throws ClassCastException.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SwitchFunction0 private constructor(
    @JvmField val kind: Byte,
    @JvmField val owner: Any,
    @JvmField val target: Any,
    @JvmField val state: MutableState<Any?>,
) : Function0<Unit> {
    /**
     * Always builds kind 0.
     */
    constructor(
        focusManager: FocusManager,
        viewModel: LoginViewModel,
        password: MutableState<Any?>,
    ) : this(0.toByte(), focusManager, viewModel, password)

    /**
     * owner must be the view model type that the given kind casts to in invoke.
     */
    constructor(
        viewModel: AndroidViewModel,
        state: MutableState<Any?>,
        target: Any,
        kind: Byte,
    ) : this(kind, viewModel, target, state)

    override fun invoke() {
        when (kind) {
            0.toByte() -> {
                val focusManager = owner as FocusManager
                val viewModel = target as LoginViewModel
                focusManager.clearFocus(false)
                // state.value must hold a String, or this cast throws.
                val password = state.value as String
                viewModel.viewModelScope.launch(
                    block = HubActionLambda(viewModel, password, null, 1) as suspend CoroutineScope.() -> Unit,
                )
            }
            1.toByte() -> {
                val viewModel = owner as ReviewDetailViewModel
                val error = target as State<ErrorState?>
                state.value = 1
                // The state is set to 1 in any case, but load runs only while the error value is
                // null.
                if (error.value == null) {
                    viewModel.load()
                }
            }
            else -> {
                val viewModel = owner as CacheViewModel
                val onStateChange = target as () -> Unit
                state.value = false
                val action = ActionWrapper(onStateChange, 2)
                viewModel.viewModelScope.launch(
                    block = HubActionLambda(viewModel, action, null, 6) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
