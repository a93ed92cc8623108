/*
 * Provides a base coroutine that is both the Job and the Continuation of its own body, built on
 * kotlinx JobSupport. Construction links it to the parent Job and puts itself into the context.
 * startCoroutineMode then starts the body in one of four modes, with this object receiving the
 * result. resumeWith moves the job toward completion, and onCompletionInternal passes the final
 * state to the onSuccess or onCancelled hooks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "DEPRECATION_ERROR")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

abstract class AbstractCoroutine(
    parentContext: CoroutineContext,
    active: Boolean,
) : JobSupport(active), Continuation<Any?>, CoroutineScope {

    final override val context: CoroutineContext

    final override val coroutineContext: CoroutineContext
        get() = context

    init {
        // Runs before context is built so this job becomes a child of any Job in the parent
        // context; with no parent Job the argument is null.
        initParentJob(parentContext[Job])
        // Adding this replaces any parent Job element, so code in the coroutine sees this object
        // as its Job.
        context = parentContext + this
    }

    final override fun handleOnCompletionException(exception: Throwable) {
        kotlinx.coroutines.handleCoroutineException(context, exception)
    }

    override fun nameString(): String {
        return super.nameString()
    }

    final override fun cancellationExceptionMessage(): String {
        return "${javaClass.simpleName} was cancelled"
    }

    open fun onSuccess(value: Any?) {}
    open fun onCancelled(handled: Boolean, cause: Throwable?) {}
    protected open fun afterResume(state: Any?) = afterCompletion(state)

    public final override fun resumeWith(result: Result<Any?>) {
        val cause = result.exceptionOrNull()
        val state = (this as JobSupport).makeCompletingOnce(if (cause != null) CompletedExceptionally(cause) else result.getOrNull())
        // Children are still running, so completion finishes later when they do and afterResume is
        // not called here.
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }

    /**
     * Mode 0 starts through the dispatcher with cancellation checks, 1 leaves a lazy coroutine
     * unstarted, 2 uses startCoroutine, and 3 runs the block in the calling thread until it first
     * suspends.
     */
    fun startCoroutineMode(mode: Int, receiver: AbstractCoroutine, block: suspend AbstractCoroutine.() -> Any?) {
        when (mode) {
            0 -> block.startCoroutineCancellable(receiver, this)
            // Lazy start: nothing runs until the coroutine is started explicitly.
            1 -> {}
            2 -> block.startCoroutine(receiver, this)
            3 -> {
                val continuation = probeCoroutineCreated(this)
                val value = try {
                    val context = this.context
                    // Thread-context elements are installed only while the first segment runs and
                    // are restored in finally even if it throws.
                    val oldValue = updateThreadContext(context, null)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (block as Function2<AbstractCoroutine, Continuation<Any?>, Any?>).invoke(receiver, continuation)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // A throw in the first segment completes the coroutine exceptionally instead
                    // of reaching the caller.
                    continuation.resumeWith(Result.failure(e))
                    return
                }
                // Any value other than COROUTINE_SUSPENDED is the finished result: a block
                // returning 5 without suspending completes at once with 5.
                if (value !== COROUTINE_SUSPENDED) {
                    continuation.resumeWith(Result.success(value))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Hands the final state to onCancelled for failures and to onSuccess otherwise.
    final override fun onCompletionInternal(
        state: Any?
    ) {
        if (state is CompletedExceptionally) {
            val cause: Throwable = state.cause
            val handled = state.handled
            onCancelled(handled, cause)
        } else {
            onSuccess(state)
        }
    }
}
