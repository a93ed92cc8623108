/*
 * Continuation holding the suspended state of CollectorSwitch.emit: a label and four saved slots.
 * On resume it stores the result, sets the sign bit of label, and calls emit again with itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation4(
    private val owner: CollectorSwitch,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label = 0
    var savedSource: Any? = null
    var savedCollector: Any? = null
    var savedTarget: Any? = null
    var savedProgress: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }

}
