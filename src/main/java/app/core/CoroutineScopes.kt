@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Creates a [ContextScope] for [context]. If the context contains no [Job], a new job without a
 * parent is added to it; otherwise the context is used as it is.
 */
fun newScope(context: CoroutineContext): ContextScope =
  ContextScope(
    if (context[Job] == null) {
      // No job in the context: attach a fresh one without a parent
      context + JobImpl(null)
    } else {
      // The context already carries a job, keep it
      context
    }
  )

/** Cancel the [Job] object in the given scope. */
fun CoroutineScope.cancelScope(cause: CancellationException?) {
  // A scope with no job yields null here, and there is nothing to cancel.
  val job = coroutineContext[Job]
  if (job != null) {
    // Passing a null cause cancels without a specific cause.
    job.cancel(cause)
  } else {
    // The scope itself goes with the message so the report shows which scope lacked a job.
    reportError("Scope cannot be cancelled because it does not have a job: ", this)
  }
}

/**
 * Runs the suspending [block] inside a new scope coroutine that shares the caller's context, with
 * that coroutine as the receiver.
 */
suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R =
  suspendCoroutineUninterceptedOrReturn { uCont ->
    val coroutine = kotlinx.coroutines.internal.ScopeCoroutine(uCont.context, uCont)
    // The lambda must return either the block's value or COROUTINE_SUSPENDED. The coroutine is
    // both the block's receiver and its completion.
    coroutine.startUndispatchedOrReturn(coroutine, block)
  }

/** Returns `true` when the scope's [Job] is active, and also when the scope has no job. */
inline val CoroutineScope.isScopeActive: Boolean
  get() = coroutineContext[Job]?.isActive ?: true
