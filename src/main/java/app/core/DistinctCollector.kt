package app.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops values while [equivalence] holds; from the first value it rejects on, everything is passed downstream.
 */
class DistinctCollector(
    private val emittedFlag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val equivalence: (Any?) -> Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Once the flag is set, later values skip the equivalence check and pass straight through.
        if (!emittedFlag.element) {
            val isEquivalent = equivalence(value)
            if (!isEquivalent) {
                emittedFlag.element = true
                downstream.emit(value)
            }
        } else {
            downstream.emit(value)
        }
    }
}
