package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream values, skipping each value whose key is equivalent
 * to the key of the last emitted value.
 */
class ScanFlow<T>(
    private val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (old: Any?, new: Any?) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A private sentinel rather than null, so the first value is always emitted, even when its
        // key is null.
        var previousKey: Any? = FlowSymbols.NO_VALUE
        upstream.collect { value ->
            val key = keySelector(value)
            // areEquivalent is never called with the sentinel, only with two real keys.
            if (previousKey === FlowSymbols.NO_VALUE || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
