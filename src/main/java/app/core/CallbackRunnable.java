package app.core;

import java.io.IOException;

/**
 * Delivers a call outcome to the callback. Kind 0 carries an ApiResult, and every other kind
 * carries a Throwable.
 */
public final class CallbackRunnable implements Runnable {
    public final byte kind;
    public final GrantHistoryClient call;
    public final Callback2 callback;
    public final Object payload;

    public CallbackRunnable(GrantHistoryClient call, Callback2 callback, Object payload, byte kind) {
        this.kind = kind;
        this.call = call;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApiResult result = (ApiResult)this.payload;
                ExecutorCallAdapter target = (ExecutorCallAdapter)this.call.target;
                // Cancellation is checked at delivery time, so a result that arrives after cancel
                // is reported as an IOException "Canceled".
                if (target.delegate.isCanceled()) {
                    this.callback.onFailure(target, new IOException("Canceled"));
                } else {
                    this.callback.onResponse(target, result);
                }

                return;
            default:
                Throwable error = (Throwable)this.payload;
                this.callback.onFailure((ExecutorCallAdapter)this.call.target, error);
        }
    }
}
