package app.core;

public final class HandlerDisposable implements CancellationHandle {
    public final Runnable callback;
    public final HandlerDispatcher view;

    public HandlerDisposable(HandlerDispatcher view, Runnable runnable) {
        this.view = view;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        // Removes this callback only if it is still pending. One that already ran is unaffected.
        this.view.handler.removeCallbacks(this.callback);
    }
}
