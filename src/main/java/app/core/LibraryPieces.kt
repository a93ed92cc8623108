@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow

// Small pieces for names that the library copies use and that no library offers in that form:
// the lambdas and symbols that the libraries keep private, and the owners of re-entered functions.

/** awaitClose's close handler: resumes the waiting producer. */
class CloseHandler(private val kind: Int, private val continuation: CancellableContinuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = continuation.resume(Unit)
}

/** Sentinels of kotlinx.coroutines flows. */
object FlowSymbols {
    val NO_VALUE: Any = kotlinx.coroutines.flow.internal.NULL
    val none: Any = kotlinx.coroutines.flow.NONE
    val pending: Any = kotlinx.coroutines.flow.PENDING
}

/** Field offset of DispatchedContinuation's reusable-continuation slot. */
object ReusableContinuation {
    @JvmField
    val REUSABLE_STATE_OFFSET: Long = UnsafeHolder.unsafe.objectFieldOffset(
        kotlinx.coroutines.internal.DispatchedContinuation::class.java.getDeclaredField("_reusableCancellableContinuation\$volatile"))
}

/** Folding lambdas of kotlinx newCoroutineContext. */
object DispatcherCheck {
    @JvmField
    val INSTANCE: (Boolean, CoroutineContext.Element) -> Boolean = { result, element -> result || element is CopyableThreadContextElement<*> }
}

object ElementCombiner {
    @JvmField
    val INSTANCE: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { result, element ->
        if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
    }
}

class ContextCombiner(private val kind: Int) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
}

/** Event types of the realtime channel that CollectorSwitch filters. */
interface NotifyEvent

interface NotifyPayload : NotifyEvent {
    val eventName: String
}

/** Owners of the suspend functions that SuspendingContinuation and ReviewResumeContinuation re-enter. */
interface SuspendOwner {
    fun resume(continuation: SuspendingContinuation): Any?
}

interface ReviewProcessor {
    fun process(value: Any?, continuation: Continuation<Any?>): Any?
}

interface PendingValue

/** Sentinel of kotlinx.coroutines' segment lists. */
object SegmentSymbols {
    val EMPTY: Any = kotlinx.coroutines.internal.CLOSED
}

/** BufferedChannel's close-handler sentinels and the field offset of its close handler. */
object ChannelSentinels {
    val closed: Any = kotlinx.coroutines.channels.CLOSE_HANDLER_CLOSED
    val handlerInvoked: Any = kotlinx.coroutines.channels.CLOSE_HANDLER_INVOKED
    @JvmField
    val closeHandlerOffset: Long = UnsafeHolder.unsafe.objectFieldOffset(
        kotlinx.coroutines.channels.BufferedChannel::class.java.getDeclaredField("closeHandler\$volatile"))
}

/** kotlinx StandaloneCoroutine, over the AbstractCoroutine copy. */
class ScopedCoroutine(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine(parentContext, active)

/** kotlinx ConflatedBufferedChannel, with the BufferOverflow given by its 1-based code. */
internal fun LinkedChannel(capacity: Int, onBufferOverflow: Int): kotlinx.coroutines.channels.BufferedChannel<Any?> =
    kotlinx.coroutines.channels.ConflatedBufferedChannel(capacity, kotlinx.coroutines.channels.BufferOverflow.entries[onBufferOverflow - 1])

/** kotlinx FusibleFlow, with the BufferOverflow given by its 1-based code. */
interface AsyncSource : Flow<Any?> {
    fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): Flow<Any?>
}

/** The MutableStateFlow members that the StateFlowImpl copy implements. */
interface MutableStateSource : kotlinx.coroutines.flow.FlowCollector<Any?> {
    val value: Any?
    fun tryEmit(value: Any?): Boolean
}

/** The send side of the Channel copy (ReceivingChannel), as ChannelCoroutine implements it. */
interface ReceiveSource {
    fun offer(element: Any?): Any?
    fun sendSuspend(element: Any?, continuation: Continuation<Any?>): Any?
    fun close(cause: Throwable?): Boolean
}

/** The Http2Connection reader whose settings ConnectionTask applies. */
interface ConnectionReader {
    val connection: okhttp3.internal.http2.Http2Connection
}

/** okio's hex digit decoding (private in okio). */
object HexDigit {
    fun decode(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

/** The collector of HeadersBuilder's kind 2 flow: counts each value and passes it on. */
class CountingCollector(private val count: kotlin.jvm.internal.Ref.IntRef, private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        count.element++
        downstream.emit(value)
    }
}

/** The source of HeadersBuilder's kind 5 flow. */
abstract class SuspendFlowHelper<T> {
    abstract suspend fun collectInto(collector: kotlinx.coroutines.flow.FlowCollector<Any?>)

    companion object {
        suspend fun collectInto(helper: SuspendFlowHelper<*>, collector: kotlinx.coroutines.flow.FlowCollector<Any?>) = helper.collectInto(collector)
    }
}

/** retrofit2's DefaultMethodSupport (package-private), as ApiInvocationHandler calls it. */
object DefaultMethodHandler {
    fun invoke(method: java.lang.reflect.Method, declaringClass: Class<*>, proxy: Any, args: Array<out Any>): Any? =
        retrofit2.DefaultMethodSupport.invoke(method, declaringClass, proxy, args)
}

/** kotlinx ProducerCoroutine, over the ChannelCoroutine copy. */
internal class ChannelFlowProducer(parentContext: CoroutineContext, channel: kotlinx.coroutines.channels.BufferedChannel<Any?>) :
    ChannelCoroutine(parentContext, channel)

/** kotlinx's CompletedWithCancellation (gone from 1.9): a resumed state whose handler runs if the task is cancelled before delivery. */
class CompletedWithCancellation(@JvmField val onCancellation: (Throwable) -> Unit)
