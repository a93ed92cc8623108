/*
 * Holds the saved locals of a suspended FlowFirst.first call and, on resumption, re-enters it with
 * itself; the suppressions let it reach the internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Continuation of [FlowFirst.first]; stores the resumed result and re-enters it. */
class StateContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var pendingRef: Ref.ObjectRef<Any?>? = null
    var owner: FlowCollector<Any?>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit while keeping the lower label bits.
        this.label = this.label or Int.MIN_VALUE
        return FlowFirst.first(null, this)
    }
}
