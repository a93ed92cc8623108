package app.core;

public abstract class DelayedDispatcher extends BaseDispatcher {
    public abstract Thread getThread();

    /**
     * Ignores this dispatcher's thread. Delayed tasks go to the shared BackgroundScheduler.
     */
    public void dispatchAfter(long timeMillis, ScheduledTask task) {
        BackgroundScheduler.INSTANCE.schedule(timeMillis, task);
    }
}
