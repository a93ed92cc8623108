/*
 * Wraps a downstream FlowCollector, and each emitted value goes through a predicate first. Which
 * constructor is called, chosen by argument order, fixes the mode. In mode 0 the predicate result
 * decides whether to forward the value or end collection. In mode 1 the predicate only runs as a
 * side action before the value is forwarded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.flow.internal.AbortFlowException

class GuardedFlow<T> : kotlinx.coroutines.flow.FlowCollector<T> {
    @JvmField val mode: Byte
    @JvmField val upstream: kotlinx.coroutines.flow.FlowCollector<T>
    @JvmField val predicate: suspend (T) -> Any?

    // Mode 1: run the action, then always forward the value.
    constructor(upstream: kotlinx.coroutines.flow.FlowCollector<T>, predicate: suspend (T) -> Any?) {
        mode = 1
        this.upstream = upstream
        this.predicate = predicate
    }

    // Mode 0: forward while the predicate holds, abort the flow otherwise.
    constructor(predicate: suspend (T) -> Any?, upstream: kotlinx.coroutines.flow.FlowCollector<T>) {
        mode = 0
        this.predicate = predicate
        this.upstream = upstream
    }

    suspend override fun emit(value: T) {
        when(mode) {
            0.toByte() -> {
                // The result is cast to Boolean, so a predicate returning any other type throws
                // ClassCastException here.
                if (predicate(value) as Boolean) {
                    upstream.emit(value)
                } else {
                    // The exception carries this collector as its owner, so the operator that
                    // catches it can tell its own abort from others.
                    throw AbortFlowException(this)
                }
            }
            else -> {
                predicate(value)
                upstream.emit(value)
            }
        }
    }
}
