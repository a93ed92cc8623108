/*
 * Resumes a suspended flow collection. The stored result and label are the state that collect
 * reads back when it is re-entered with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Continuation that resumes [Flow.collect] after a suspension. */
class CollectingFlowContinuation(
    @JvmField val flow: Flow<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var collector: FlowCollector<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the call that follows as a resumption rather than a fresh
        // start.
        label = label or Int.MIN_VALUE
        return (flow::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
