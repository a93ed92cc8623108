/*
 * Wraps a coroutine around a BufferedChannel and sends offer, peek, send, receive, close and
 * iteration straight to that channel, so the coroutine can be used wherever a ReceivingChannel is
 * expected. Cancelling the coroutine first cancels the channel with the same cause and then
 * cancels the coroutine itself. setCloseHandler fills the channel's close-handler slot at a raw
 * field offset using compare-and-swap. Sentinel values in that slot mark a channel that is already
 * closed and a handler that has already run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.JobSupport
import sun.misc.Unsafe
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelIterator

/**
 * Coroutine that exposes its BufferedChannel as a ReceivingChannel; offer, peek, send, await and
 * iteration go straight to the channel.
 */
internal abstract class ChannelCoroutine(
    parentContext: CoroutineContext,
    protected val channel: BufferedChannel<Any?>
) : AbstractCoroutine(parentContext, true), ReceivingChannel {

    /**
     * Installs the handler only once. If the slot is empty, the handler is stored. If the slot
     * holds the closed sentinel, the handler runs at once with the close cause. Any other value
     * already in the slot is reported as a failure.
     */
    internal fun setCloseHandler(handler: CloseHandler) {
        val target = channel
        val offset = ChannelSentinels.closeHandlerOffset
        var unsafe: Unsafe
        do {
            unsafe = UnsafeHolder.unsafe
            // The retry loop repeats only while the slot still reads null, so a value written
            // concurrently ends the loop and leads to the checks below.
            if (unsafe.compareAndSwapObject(target, ChannelSentinels.closeHandlerOffset, null, handler))
                return
        } while (unsafe.getObjectVolatile(target, offset) == null)

        // The channel may already be closed: claim the sentinel and run the handler right away.
        var current: Any? = null
        while (true) {
            current = UnsafeHolder.unsafe.getObjectVolatile(target, offset)
            val closed = ChannelSentinels.closed
            if (current !== closed) break
            val invoked = ChannelSentinels.handlerInvoked
            do {
                unsafe = UnsafeHolder.unsafe
                // Swapping closed for handlerInvoked before calling the handler means only the
                // caller that wins the swap runs it.
                if (unsafe.compareAndSwapObject(target, ChannelSentinels.closeHandlerOffset, closed, invoked)) {
                    handler.invoke(target.closeCause)
                    return
                }
            } while (unsafe.getObjectVolatile(target, offset) === closed)
        }

        if (current === ChannelSentinels.handlerInvoked) {
            fail("Another handler was already registered and successfully invoked")
            return
        }
        failWith("Another handler is already registered: ", current)
    }

    override fun offer(element: Any?): Any? = channel.offer(element)

    override fun peek(): Any? = channel.tryReceive()

    override fun sendSuspend(element: Any?, continuation: Continuation<Any?>): Any? =
        ((channel as kotlinx.coroutines.channels.SendChannel<Any?>)::send as (Any?, Continuation<Any?>) -> Any?)(element, continuation)

    override fun cancel(cause: CancellationException?) {
        if ((this as JobSupport).isCancelled) return
        // When no cause is given, a JobCancellationException that names this coroutine is built
        // instead.
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override suspend fun awaitResult(): Any? =
        channel.receive()

    /**
     * The false flag closes rather than cancels the channel, so elements already buffered can
     * still be received.
     */
    override fun close(cause: Throwable?): Boolean = channel.closeOrCancelImpl(cause, false)

    override fun iterator(): ChannelIterator<Any?> {
        return channel.iterator()
    }

    override fun cancelInternal(cause: Throwable) {
        // The channel is cancelled before the coroutine, so receivers stop with the same cause.
        channel.closeOrCancelImpl(cause, true)
        cancelCoroutine(cause)
    }
}
