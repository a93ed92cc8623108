/*
 * Small job helpers for coroutine contexts. A context with no Job counts as active and never
 * throws from ensureActive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.core

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

public suspend fun Job.cancelAndJoin() {
    // Joining after cancel waits until the job has fully completed, including its finally blocks.
    cancel(null)
    join()
}

public fun CoroutineContext.ensureActive() {
    get(Job)?.takeUnless { it.isActive }?.let { throw it.getCancellationException() }
}

/**
 * Throws IllegalStateException when the context has no Job.
 */
public fun CoroutineContext.requireJob(): Job? = get(Job) ?: error("Current context doesn't contain Job in it: $this")

public fun CoroutineContext.isActive(): Boolean = get(Job)?.isActive ?: true
