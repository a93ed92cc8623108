/*
 * Runnable that hands a finished Retrofit call to its Callback on whatever thread runs it. Every
 * callback receives the ExecutorCallback's target adapter as its call, never the raw delegate.
 */
package app.core;

import java.io.IOException;

/**
 * Delivers a call outcome to the callback. Kind 0 carries a Response, and every other kind
 * carries a Throwable.
 */
public final class CallbackRunnable implements Runnable {
    public final byte kind;
    public final ExecutorCallback call;
    public final retrofit2.Callback callback;
    public final Object payload;

    public CallbackRunnable(ExecutorCallback call, retrofit2.Callback callback, Object payload, byte kind) {
        this.kind = kind;
        this.call = call;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                retrofit2.Response result = (retrofit2.Response)this.payload;
                ExecutorCallAdapter target = (ExecutorCallAdapter)this.call.target;
                // A response that arrives after the delegate was cancelled is reported through
                // onFailure with an IOException, so onResponse is skipped for a cancelled call.
                if (target.delegate.isCanceled()) {
                    this.callback.onFailure(target, new IOException("Canceled"));
                } else {
                    this.callback.onResponse(target, result);
                }

                return;
            default:
                // Any kind other than 0 lands here, so payload must be a Throwable or this cast
                // throws ClassCastException.
                Throwable error = (Throwable)this.payload;
                this.callback.onFailure((ExecutorCallAdapter)this.call.target, error);
        }
    }
}
