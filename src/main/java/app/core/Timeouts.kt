/*
 * Runs a block under a time limit and turns only its own timeout into null. withTimeoutOrNull
 * wraps the caller's continuation in a TimeoutTask and passes it to runTimedBlock, which arms the
 * timer, runs the block and settles the task's completion state. A timeout belonging to another
 * task passes through both unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "DEPRECATION_ERROR")

package app.core

import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object Timeouts {

    @Suppress("UNCHECKED_CAST")
    fun runTimedBlock(coroutine: TimeoutTask, block: suspend CoroutineScope.() -> Any?): Any? {
        (coroutine as JobSupport).invokeOnCompletionInternal(false, 
            DisposeOnCompletion(coroutine.continuation.context.delay.invokeOnTimeout(coroutine.timeoutMillis, coroutine, coroutine.context))
        )
        val result = try {
            (block as Function2<Any?, Any?, Any?>).invoke(coroutine, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        return when (result) {
            COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> when (val state = (coroutine as JobSupport).makeCompletingOnce(result)) {
                ErrorStateBase.COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> {
                    val e = state.cause
                    if (e !is TimeoutCancellationException || e.coroutine !== coroutine)
                        throw e
                    // The task was cancelled by its own timer after the block had already
                    // finished: its value is returned, or its own exception rethrown.
                    if (result is CompletedExceptionally) throw result.cause else result
                }
                else -> ErrorStateBase.unwrap(state)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> withTimeoutOrNull(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? {
        // A zero or negative limit returns null at once, without running the block.
        if (timeoutMillis <= 0L) return null
        var coroutine: TimeoutTask? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val timeoutCoroutine = TimeoutTask(timeoutMillis, uCont as Continuation<Any>).also { coroutine = it }
                runTimedBlock(timeoutCoroutine, block) as T?
            }
        } catch (e: TimeoutCancellationException) {
            // Only the timeout raised by this call turns into null.
            if (e.coroutine !== coroutine) throw e
            return null
        }
    }

}
