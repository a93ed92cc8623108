/*
 * Coroutine that, when it finishes, hands its result to a wrapped caller continuation. The
 * file-level suppression lets it use kotlinx internals such as AbstractCoroutine and
 * recoverResult. afterCompletion resumes through the intercepted continuation, so the caller
 * continues on its own dispatcher and can be cancelled. afterResume resumes the continuation
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine that hands its final state back to [continuation] and reports it as the caller frame.
 */
open class ContextContinuation<in T>(
    @JvmField val continuation: Continuation<T>,
    context: CoroutineContext
) : AbstractCoroutine(context, true), CoroutineStackFrame {
    /**
     * Linking to the caller's frame lets debug stack traces continue into the code that started
     * this coroutine; returning null adds no element of its own.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(value: Any?) {
        val cont = continuation.intercepted()
        resumeCancellableWith(kotlinx.coroutines.recoverResult(value, continuation) as Result<Any?>, cont as Continuation<Any?>)
    }

    override fun afterResume(value: Any?) {
        continuation.resumeWith(kotlinx.coroutines.recoverResult(value, continuation))
    }
}
