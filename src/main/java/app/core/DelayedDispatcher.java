/*
 * Event-loop base that leaves the thread to subclasses and passes delayed tasks to
 * DefaultExecutor's schedule.
 */
package app.core;

public abstract class DelayedDispatcher extends kotlinx.coroutines.EventLoop {
    public abstract Thread getThread();

    public void dispatchAfter(long timeMillis, kotlinx.coroutines.EventLoopImplBase.DelayedTask task) {
        kotlinx.coroutines.DefaultExecutor.INSTANCE.schedule(timeMillis, task);
    }
}
