package app.core

class GuardedFlow<T> : Collector3<T> {
    @JvmField val mode: Byte
    @JvmField val upstream: Collector3<T>
    @JvmField val predicate: suspend (T) -> Any?

    // Mode 1: run the action, then always forward the value.
    constructor(upstream: Collector3<T>, predicate: suspend (T) -> Any?) {
        mode = 1
        this.upstream = upstream
        this.predicate = predicate
    }

    // Mode 0: forward while the predicate holds, abort the flow otherwise.
    constructor(predicate: suspend (T) -> Any?, upstream: Collector3<T>) {
        mode = 0
        this.predicate = predicate
        this.upstream = upstream
    }

    suspend override fun emit(value: T) {
        when(mode) {
            0.toByte() -> {
                if (predicate(value) as Boolean) {
                    upstream.emit(value)
                } else {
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
