/*
 * Runs the suspending block on the value, then emits its result downstream.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T, R> SuspendCollector(
    collector: FlowCollector<R>,
    value: T,
    block: suspend (T) -> R,
) {
    collector.emit(block(value))
}
