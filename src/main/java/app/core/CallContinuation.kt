/*
 * Holds the suspended state of relayAll, which forwards each value of one flow into a collector.
 * On resumption, invokeSuspend stores the outcome, marks label and calls relayAll again with this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** relayAll is kotlinx's FlowCollector.emitAll(flow): it sends every value of flow to collector. */
private suspend fun relayAll(collector: FlowCollector<Any?>, flow: Flow<Any?>) = collector.emitAll(flow)

/** Continuation of [relayAll]. */
class CallContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var collector: FlowCollector<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label = label or Int.MIN_VALUE
        return (::relayAll as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
