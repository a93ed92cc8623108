package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** kotlinx's Flow.first() under its copy's name, as StateContinuation re-enters it with an explicit continuation. */
object FlowFirst {
    private val firstFunction: suspend (Flow<Any?>) -> Any? = Flow<Any?>::first

    @Suppress("UNCHECKED_CAST")
    fun first(flow: Any?, continuation: Continuation<Any?>): Any? = (firstFunction as (Any?, Continuation<Any?>) -> Any?)(flow, continuation)
}
