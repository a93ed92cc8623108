/*
 * Holds the saved locals of a suspended StateFlowImpl.collect call, so collect can continue where
 * it stopped. On resumption, invokeSuspend stores the result, sets label's sign bit and calls
 * owner's collect again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlowSlot

/** Saved state of a suspended [StateFlowImpl.collect] call. */
class StateFlowCollectContinuation(@JvmField val owner: StateFlowImpl, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var flow: StateFlowImpl? = null

    var emitter: FlowCollector<Any?>? = null

    var scope: StateFlowSlot? = null

    var collectorState: Job? = null

    var value: Any? = null

    var result: Result<Any?> = Result.success(null)

    /**
     * Records which suspension point collect resumes from.
     */
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
