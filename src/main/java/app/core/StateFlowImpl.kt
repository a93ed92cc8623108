/*
 * Holds one current value in a volatile field reached through Unsafe and lets collectors watch it
 * through slots from AbstractSharedFlow. Writes go through compareAndSet, which swaps the value
 * under the object's lock and then, outside the lock, marks each slot pending or resumes the
 * collector suspended on it. Each collector loops: it reads the value, emits it if it differs from
 * the last one it emitted, clears its slot's mark, and suspends only if no update was marked. An
 * odd version means a notification pass is running, so concurrent writers leave their notification
 * to that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "OPT_IN_USAGE_ERROR")

package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlowSlot
import kotlinx.coroutines.flow.internal.AbstractSharedFlow

class StateFlowImpl(
    initialState: Any?,
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateSource, Flow<Any?>, AsyncSource {
    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)
    /**
     * Every access in this class goes through stateOffset and Unsafe rather than through the field
     * name.
     */
    @Volatile
    private var _state: Any? = initialState

    /**
     * Even while idle and odd during a notification pass; it is read and written only inside
     * synchronized(this).
     */
    @JvmField
    var version = 0

    /**
     * setValue stores nullSymbol for null, and this getter maps it back to null.
     */
    override val value: Any?
        get() = UnsafeHolder.unsafe.getObjectVolatile(this, stateOffset)
            .takeUnless { it === nullSymbol }

    /**
     * Because && binds tighter than ||, this returns itself only when onBufferOverflow is 2 and
     * capacity is 0, 1 or Channel.BUFFERED; any other request wraps it in a
     * ChannelFlowOperatorImpl.
     */
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: Int,
    ): Flow<Any?> = if ((capacity < 0 || capacity >= 2) && capacity != kotlinx.coroutines.channels.Channel.BUFFERED || onBufferOverflow != 2) {
        kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(this, context, capacity, kotlinx.coroutines.channels.BufferOverflow.entries[onBufferOverflow - 1])
    } else {
        this
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The finally block frees the slot even when cancellation or emit throws.
        val slot = allocateSlot() as StateFlowSlot
        try {
            val collectorJob = coroutineContext[Job]
            var lastSeenState: Any? = null
            while (true) {
                val currentState = UnsafeHolder.unsafe.getObjectVolatile(this, stateOffset)
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // lastSeenState starts as null, so the first pass always emits; after that, a
                // value equal by equals to the last one is not emitted again.
                if (lastSeenState == null || lastSeenState != currentState) {
                    collector.emit(currentState.takeUnless { it === nullSymbol })
                    lastSeenState = currentState
                }
                // Clear the slot's pending mark; suspend only if no update arrived in the meantime.
                val previous = UnsafeHolder.unsafe.getAndSetObject(slot, slotStateOffset, FlowSymbols.none)
                if (previous !== FlowSymbols.pending) {
                    slot.awaitPending()
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    /**
     * Never rejects a value: the write is unconditional and true is returned.
     */
    override fun tryEmit(value: Any?): Boolean {
        setValue(value)
        return true
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    fun setValue(value: Any?) {
        // Because expect is null, compareAndSet skips the comparison.
        compareAndSet(null, value ?: nullSymbol)
    }

    fun compareAndSet(
        expect: Any?,
        update: Any?,
    ): Boolean {
        val unsafe = UnsafeHolder.unsafe
        var currentVersion = 0
        var currentSlots: Array<*>? = null
        synchronized(this) {
            val currentState = unsafe.getObjectVolatile(this, stateOffset)
            if (expect != null && currentState != expect) {
                return false
            }
            // Writing an equal value returns true without changing the version or waking
            // collectors.
            if (currentState == update) {
                return true
            }
            unsafe.putObjectVolatile(this, stateOffset, update)
            currentVersion = version
            // An odd version means another thread is already notifying the slots.
            if ((currentVersion and 1) != 0) {
                // Adding 2 keeps the version odd but changes it, so the running pass sees the
                // change at its final check and notifies again.
                version = currentVersion + 2
                return true
            }
            // Moving from even to odd claims the notification pass, and the slots array is read
            // while the lock is still held.
            currentVersion++
            version = currentVersion
            currentSlots = slots
        }
        while (true) {
            val waiterSlots = currentSlots as Array<StateFlowSlot?>?
            if (waiterSlots != null) {
                for (slot in waiterSlots) {
                    if (slot == null) {
                        continue
                    }
                    while (true) {
                        // A null or pending slot state needs no change.
                        val slotState = unsafe.getObjectVolatile(slot, slotStateOffset) ?: break
                        if (slotState === FlowSymbols.pending) {
                            break
                        }
                        if (slotState === FlowSymbols.none) {
                            // A failed CAS means the collector changed the slot at the same
                            // moment, so the state is read again.
                            if (unsafe.compareAndSwapObject(slot, slotStateOffset, slotState, FlowSymbols.pending)) {
                                break
                            }
                            continue
                        }
                        // The slot holds a suspended collector: reset it and resume the collector.
                        if (unsafe.compareAndSwapObject(slot, slotStateOffset, slotState, FlowSymbols.none)) {
                            (slotState as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                            break
                        }
                    }
                }
            }
            // Example: the version goes from 4 to 5 when this pass starts, and a concurrent writer
            // sees 5 and sets 7. Since 7 is not 5, the slots are notified again with
            // currentVersion 7, and a pass with no interference then sets 8 and returns.
            synchronized(this) {
                val latestVersion = version
                if (latestVersion == currentVersion) {
                    version = currentVersion + 1
                    return true
                }
                currentSlots = slots
                currentVersion = latestVersion
            }
        }
    }

    companion object {
        // Offset of _state, read and written through Unsafe.
        @JvmField
        val stateOffset: Long =
            UnsafeHolder.unsafe.objectFieldOffset(StateFlowImpl::class.java.getDeclaredField("_state"))
        /**
         * getDeclaredField throws NoSuchFieldException if StateFlowSlot has no field by this name,
         * and the companion then fails to initialize.
         */
        @JvmField
        val slotStateOffset: Long =
            UnsafeHolder.unsafe.objectFieldOffset(StateFlowSlot::class.java.getDeclaredField("_state\$volatile"))
    }
}
