/*
 * Base for flows that fill a channel from a producer coroutine and hand the collector its
 * receiving side. collect runs emitAll inside runInScope on the channel that broadcastIn builds,
 * and subclasses supply collectTo and withParams, a copy with new settings. fuse folds a
 * downstream buffer request into this flow's context, capacity and overflow, and builds a copy
 * only when one of them changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: Int,
) : AsyncSource {
    open fun debugName(): String? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        runInScope { emitAll(collector, broadcastIn(this), true) }
    }

    abstract suspend fun collectTo(scope: ProducerScope<Any?>)

    abstract fun withParams(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: Int,
    ): ChannelFlow<T>

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: Int,
    ): Flow<Any?> {
        // Elements of this.context sit on the right of the plus, so they override same-keyed
        // elements of the incoming context.
        val combinedContext = context + this.context
        // Capacities are added only when the incoming overflow is 1, the first BufferOverflow
        // entry; -3 and then -2 on either side yield to the other value. Example: 4 and 8 give 12,
        // and a sum that wraps negative, such as Int.MAX_VALUE plus 1, is clamped to
        // Int.MAX_VALUE.
        val combinedCapacity = if (onBufferOverflow == 1) {
            when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> (capacity + this.capacity).let { if (it < 0) Int.MAX_VALUE else it }
            }
        } else {
            // With any other overflow value, the incoming capacity and overflow replace this
            // flow's settings outright.
            capacity
        }
        val combinedOverflow = if (onBufferOverflow == 1) {
            this.onBufferOverflow
        } else {
            onBufferOverflow
        }
        // Returning this when nothing changed means repeated fusion with the same settings
        // allocates nothing.
        return if (
            combinedContext == this.context &&
            combinedCapacity == this.capacity &&
            combinedOverflow == this.onBufferOverflow
        ) {
            this
        } else {
            withParams(combinedContext, combinedCapacity, combinedOverflow)
        }
    }

    open fun fuseFallback(): Flow<Any?>? = null

    open fun broadcastIn(scope: CoroutineScope): ReceivingChannel {
        val requestedCapacity = this.capacity
        // -3 is never passed to createChannel; it is replaced by -2 first.
        val optionalChannel = requestedCapacity == -3
        val channel = createChannel(
            if (optionalChannel) -2 else requestedCapacity,
            onBufferOverflow, 0,
        )
        // channel!! throws NullPointerException if createChannel returned null.
        val producerCoroutine = ChannelFlowProducer(
            CoroutineContexts.addDefaultDispatcher(scope, context),
            channel!!,
        )
        producerCoroutine.startCoroutineMode(3, producerCoroutine, HubActionLambda(this, null, 2) as suspend AbstractCoroutine.() -> Any?)
        return producerCoroutine
    }

    override fun toString(): String {
        // Only non-default settings are listed: capacity 64 with an empty context, overflow 1 and
        // no debug name prints the subclass's simple name followed by [capacity=64].
        val properties = buildList(4) {
            debugName()?.let(::add)
            if (context != EmptyCoroutineContext) {
                add("context=$context")
            }
            if (capacity != -3) {
                add("capacity=$capacity")
            }
            if (onBufferOverflow != 1) {
                // onBufferOverflow is a 1-based index, so a value outside 1..entries.size throws
                // IndexOutOfBoundsException here.
                add("onBufferOverflow=${kotlinx.coroutines.channels.BufferOverflow.entries[onBufferOverflow - 1]}")
            }
        }
        return "${javaClass.simpleName}[${properties.joinToString(", ")}]"
    }
}
