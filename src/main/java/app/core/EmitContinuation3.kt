/*
 * Subclasses the library's internal ContinuationImpl, which the suppressions permit, so a
 * suspended emit call on its owner can be resumed by re-entering emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    val owner: CollectorSwitch,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Slots hold values that emit keeps across a suspension.
     */
    var cachedOwner: CollectorSwitch? = null
    var label = 0
    var extra: Any? = null
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as resumed so emit continues from its saved label.
        this.label = this.label or Int.MIN_VALUE
        // Null is passed as the value, so emit must resume from the state stored in this object.
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
