package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The shell's effects on AppViewModel: kind 0 restores the saved session once (state: started),
 * kind 1 hands the view model's navigation event on to be made (state: the pending event).
 */
class NavGraphEffect(
    private val viewModel: AppViewModel,
    private val state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val started = state as MutableState<Boolean>
                if (started.value) return
                started.value = true
                viewModel.restoreSession()
            }
            else -> (state as MutableState<NavEvent?>).value = viewModel.uiState.value.navEvent
        }
    }
}
