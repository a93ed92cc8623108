/*
 * A Job that stays active forever and ignores cancellation; since it is keyed as Job, putting it
 * in a context replaces the Job there, so work run under it is not cancelled with a parent. It
 * never completes, tracks no children and registers no handlers, so completion handlers are never
 * called and joining throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "OPT_IN_OVERRIDE_ERROR", "OPT_IN_USAGE_ERROR")

package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonDisposableHandle

object NonCancellableJob : AbstractCoroutineContextElement(Job), Job {
    override fun start(): Boolean = false
    override suspend fun join() = throw UnsupportedOperationException("This job is always active")
    override fun getCancellationException(): CancellationException = throw IllegalStateException("This job is always active")
    override val isActive: Boolean get() = true
    /**
     * Handlers are dropped; the returned handle disposes nothing.
     */
    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle = NonDisposableHandle
    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit,
    ): DisposableHandle = NonDisposableHandle
    override val parent: Job? get() = null
    override val isCompleted: Boolean get() = false
    override val isCancelled: Boolean get() = false
    override val children: Sequence<Job> get() = emptySequence()
    override val onJoin: kotlinx.coroutines.selects.SelectClause0 get() = throw UnsupportedOperationException("This job is always active")
    /**
     * Cancellation requests are refused: false is returned and the job stays active.
     */
    override fun cancel(cause: Throwable?): Boolean = false

    override fun cancel(cause: CancellationException?) = Unit
    override fun attachChild(child: kotlinx.coroutines.ChildJob) = NonDisposableHandle
    override fun toString(): String = "NonCancellable"
}
