package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class PoolDispatcher extends TaskDispatcher {
    public WorkerScheduler pool;

    /**
     * pool must be assigned before any dispatch. Normal and yield dispatch differ only in the flag
     * passed to submit.
     */
    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        WorkerScheduler.submit(this.pool, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        WorkerScheduler.submit(this.pool, runnable, 2);
    }
}
