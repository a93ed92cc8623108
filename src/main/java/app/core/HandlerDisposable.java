/*
 * Disposable handle that removes a posted Runnable from its Handler when disposed, so the callback
 * won't run if still pending.
 */
package app.core;

public final class HandlerDisposable implements kotlinx.coroutines.DisposableHandle {
    public final Runnable callback;
    public final android.os.Handler view;

    public HandlerDisposable(android.os.Handler view, Runnable runnable) {
        this.view = view;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        this.view.removeCallbacks(this.callback);
    }
}
