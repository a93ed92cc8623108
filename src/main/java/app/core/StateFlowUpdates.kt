package app.core

import kotlinx.coroutines.flow.MutableStateFlow

// How the compiled code sets a MutableStateFlow (kotlinx's internal StateFlowImpl.updateState and
// setState), through the public API: a null expected state sets the new one unconditionally.

fun <T> MutableStateFlow<T>.updateState(expectedState: T?, newState: T): Boolean =
    if (expectedState == null) {
        value = newState
        true
    } else {
        compareAndSet(expectedState, newState)
    }

fun <T> MutableStateFlow<T>.setState(newState: T) {
    value = newState
}
