/*
 * Holds the state of a suspended flow collection. invokeSuspend stores the resumed result, sets
 * the top bit of label, and calls collect again with a null collector and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectContinuation(val flow: Flow<Any?>, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var result: Any? = null

    var label = 0

    var value: Any? = null

    var collector: FlowCollector<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (flow::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
