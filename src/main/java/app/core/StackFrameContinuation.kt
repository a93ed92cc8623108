/*
 * Continuation that forwards every resumption to a delegate while reporting its own context; as a
 * stack frame it adds no trace element and links to the delegate only when the delegate is itself
 * a frame.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class StackFrameContinuation(
    private val delegate: Continuation<Any?>,
    private val resumeContext: CoroutineContext,
) : Continuation<Any?>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
    override val context: CoroutineContext get() = resumeContext
    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
}
