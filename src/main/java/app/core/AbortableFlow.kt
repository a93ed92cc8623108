/*
 * Wraps an upstream flow so each collection runs through a GuardedFlow built from the transform
 * and the downstream collector, with the mode byte choosing which constructor is used. In mode 0
 * an AbortFlowException ends collection quietly when its owner is the guard; any other mode lets
 * every exception propagate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class AbortableFlow(
    private val upstream: Flow<Any?>,
    private val transform: suspend (t: Any?) -> Boolean,
    private val mode: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            0 -> {
                // The guard is held in a local so its identity can be compared with the
                // exception's owner, and each collect call builds its own guard.
                val guard = GuardedFlow(transform, collector)
                try {
                    upstream.collect(guard)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the flow quietly.
                    if (e.owner !== guard) {
                        throw e
                    }
                }
            }
            else -> upstream.collect(GuardedFlow(collector, transform))
        }
    }
}
