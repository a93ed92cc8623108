package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * Never completes and ignores cancel, so code run under it keeps going. Completion handlers are
 * dropped and never run, and join has nothing to wait for, so it throws.
 */
object NonCancellableJob : AbstractCoroutineContextElement(Job), Job {
    override fun start(): Boolean = false
    override suspend fun join() = throw UnsupportedOperationException("This job is always active")
    override fun getCancellationException(): CancellationException = throw IllegalStateException("This job is always active")
    override val isActive: Boolean get() = true
    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle = EmptyHandles
    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit,
    ): DisposableHandle = EmptyHandles

    override fun cancel(cause: CancellationException?) = Unit
    override fun attachChild(child: ChainKey) = EmptyHandles
    override fun toString(): String = "NonCancellable"
}
