@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.core

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

public suspend fun Job.cancelAndJoin() {
    cancel(null)
    join()
}

public fun CoroutineContext.ensureActive() {
    get(JobKey)?.takeUnless { it.isActive }?.let { throw it.getCancellationException() }
}

public fun CoroutineContext.requireJob(): Job? = get(JobKey) ?: error("Current context doesn't contain Job in it: $this")

public fun CoroutineContext.isActive(): Boolean = get(JobKey)?.isActive ?: true
