/*
 * Holds the suspended state of an emit call on owner; on resumption invokeSuspend saves the
 * outcome, sets the sign bit of label and calls owner.emit again with this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/** Continuation of [FlowCollector.emit]. */
class EmitContinuation(
    private val owner: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var collector: FlowCollector<Any?>? = null
    var value: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // As in CallContinuation, label 0 becomes Int.MIN_VALUE here.
        this.label = label or Int.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
