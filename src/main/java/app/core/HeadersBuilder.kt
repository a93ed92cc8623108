/*
 * Bundles unrelated roles behind one kind byte and an untyped state chosen at construction. Each
 * method casts state to the type it needs, so it works only on an instance built with matching
 * state and otherwise throws ClassCastException. A kind-3 list of alternating names and values
 * backs add, addLenient, removeAll and build, while convert, construct and collect hand off to a
 * converter, a reflective constructor, or an upstream flow or suspend block held in state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import okhttp3.ResponseBody

class HeadersBuilder(val kind: Byte, val state: Any?) : ObjectConstructor<Any?>, Flow<Any?>, Converter, AsyncSource {

    /**
     * Kind alone picks the state: 3 gets a list presized for 20 strings (10 name/value pairs), 6
     * an insertion-ordered set, and every other kind a new okhttp3 ConnectionPool.
     */
    constructor(kind: Byte) : this(
        kind,
        when (kind) {
            3.toByte() -> {
                ArrayList<String>(20)
            }

            6.toByte() -> {
                LinkedHashSet<Any>()
            }

            else -> {
                okhttp3.ConnectionPool()
            }
        },
    )

    /**
     * Kind 9 holds a pool with no core threads and no thread cap. The SynchronousQueue stores no
     * tasks, so each task goes to an idle thread or a new one, and idle threads end after 60
     * seconds.
     */
    constructor(threadFactory: ThreadFactory) : this(
        9,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
    )

    fun add(name: String, value: String) {
        okhttp3.Headers.checkName(name)
        okhttp3.Headers.checkValue(value, name)
        addLenient(name, value)
    }

    fun addLenient(name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = state as ArrayList<String>
        // Name and value go in as a pair, keeping names at even indices and values at odd ones,
        // which removeAll and build depend on. Only the value is trimmed.
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // Optional.ofNullable turns a null conversion into an empty Optional instead of null.
        return java.util.Optional.ofNullable((state as Converter).convert(body))
    }

    override fun construct(): Any? {
        val noArgConstructor = state as Constructor<*>
        try {
            return noArgConstructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke " + noArgConstructor + " with no args", e)
        } catch (e: InvocationTargetException) {
            // The exception thrown by the constructor itself is passed on, not its wrapper. The
            // null below is returned only if failWith returns.
            ComposeUtils.failWith("Failed to invoke " + noArgConstructor + " with no args", e.targetException)
            return null
        } catch (e: IllegalAccessException) {
            Assertions.failWith(e)
            return null
        }
    }

    override fun fuse(
        context: CoroutineContext, capacity: Int,
        overflowMode: Int,
    ): Flow<Any?> {
        // overflowMode is 1-based: 1 selects SUSPEND, the first BufferOverflow entry, and 0 or a
        // value past the entry count throws IndexOutOfBoundsException.
        return kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(this, context, capacity, kotlinx.coroutines.channels.BufferOverflow.entries[overflowMode - 1])
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind.toInt()) {
            2 -> {
                val ref = Ref.IntRef()
                try {
                    val upstream = state as Flow<Any?>
                    upstream.collect(CountingCollector(ref, collector))
                } catch (e: AbortFlowException) {
                    // Only an abort raised for this collector ends collection quietly
                    if (e.owner !== collector) throw e
                }
            }

            5 -> {
                SuspendFlowHelper.collectInto(state as SuspendFlowHelper<*>, collector)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = state as suspend (SafeCollector<Any?>) -> Unit
                // The block emits through a SafeCollector bound to the caller's coroutine context.
                // releaseIntercepted sits in finally, so it also runs when the block throws or is
                // cancelled.
                val scope = SafeCollector<Any?>(collector, coroutineContext)
                try {
                    block(scope)
                } finally {
                    scope.releaseIntercepted()
                }
            }
        }
    }

    fun build(): Headers {
        // toTypedArray copies the list, so later add or removeAll calls do not change the array
        // handed to Headers.
        @Suppress("UNCHECKED_CAST") val namesAndValues = (state as ArrayList<String>).toTypedArray()
        return Headers(namesAndValues)
    }

    fun removeAll(name: String) {
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = state as ArrayList<String>
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Removing a pair shifts the next pair into index i, and stepping back 2 cancels
                // the step below so that index is checked again. For example, [A,1,a,2,B,3] with
                // name a loses both pairs at index 0 in turn, leaving [B,3]. Only even indices are
                // compared.
                i -= 2
            }
            i += 2
        }
    }

    override fun toString(): String {
        return when (this.kind.toInt()) {
            8 -> "<" + (state as String?) + ">"
            else -> super.toString()
        }
    }
}
