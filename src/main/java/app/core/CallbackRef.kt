// Click callbacks on a screen's MutableState; kind picks what is done with it.
package app.core

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class CallbackRef(private val state: MutableState<*>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            // The game detail's feature rows (ScreenItemContent kind 1): open and help show the dialog.
            3, 4 -> (state as MutableState<Boolean>).value = true
            // The installed list's hidden section header (LazyItemLambda): expand or collapse.
            11 -> (state as MutableState<Boolean>).value = !(state as MutableState<Boolean>).value
            else -> error("CallbackRef kind $kind has no body here yet")
        }
    }
}
