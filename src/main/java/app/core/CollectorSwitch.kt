@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * kind selects the mode: nonzero forwards matching NotifyPayload events to target as a collector,
 * zero runs target as a predicate.
 */
class CollectorSwitch(
    val target: Any,
    val key: Serializable,
    val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 0.toByte()) {
            // Forwards only payload events whose name matches the key
            val collector = target as FlowCollector<Any?>
            // A value that is not a NotifyEvent throws here instead of being skipped.
            val event = value as NotifyEvent
            if (event is NotifyPayload && event.eventName == key as String) {
                collector.emit(value)
            }
        } else {
            // Stores the first value accepted by the predicate and aborts the flow
            @Suppress("UNCHECKED_CAST")
            val predicate = target as suspend (Any?) -> Boolean
            if (predicate(value)) {
                @Suppress("UNCHECKED_CAST")
                (key as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector so the catcher can tell its own abort
                // apart.
                throw AbortFlowException(this)
            }
        }
    }
}
