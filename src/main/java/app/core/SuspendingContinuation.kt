/*
 * Resume point for SuspendOwner.resume: each resumption stores the result, sets the sign bit of
 * label and re-enters owner.resume with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    val owner: SuspendOwner,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.resume(this)
    }
}
