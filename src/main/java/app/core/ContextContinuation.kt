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
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {
    /**
     * Links debug stack traces to the wrapped continuation when it is a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    final override val isImmediate: Boolean get() = true

    /**
     * Resumes through the continuation's interceptor, unlike resumeDirect, which resumes on the
     * current thread.
     */
    override fun resumeIntercepted(value: Any?) {
        val cont = continuation.intercepted()
        value.wrap().dispatchTo(cont)
    }

    override fun resumeDirect(value: Any?) {
        continuation.resumeWith(value.wrap())
    }
}
