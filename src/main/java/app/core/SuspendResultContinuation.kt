/*
 * Resumes a suspended fetchPublicKey call on its owning repository and returns the outcome as a
 * Result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.core

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that resumes [CatalogRepository.fetchPublicKey] and wraps its outcome in a [Result]. */
@Suppress("UNCHECKED_CAST")
class SuspendResultContinuation(
    @JvmField val owner: CatalogRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var state: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters fetchPublicKey with this continuation, which reads back the stored result and
        // the flagged label.
        val res = (owner::fetchPublicKey as (Continuation<Result<Any?>>) -> Any?)(this as Continuation<Result<Any?>>)
        // The suspension marker passes straight through; any other value is a finished fetch and
        // is wrapped as success.
        if (res === COROUTINE_SUSPENDED) return res
        return Result.success(res)
    }
}
