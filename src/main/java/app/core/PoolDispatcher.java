/*
 * Coroutine dispatcher that hands each task to a CoroutineScheduler; pool must be set before any
 * dispatch call.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class PoolDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public kotlinx.coroutines.scheduling.CoroutineScheduler pool;

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        this.pool.dispatch(runnable, false, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        // Differs from dispatch only in the third argument, true here to mark a yield.
        this.pool.dispatch(runnable, false, true);
    }
}
