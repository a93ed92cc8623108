/*
 * Follows one request/response exchange over a StreamCodec for a CallSession and records I/O
 * failures with the listener and in the connection's health counters. Both messageDone and
 * openResponseBody pass errors through trackFailure before handing them on. As a result, failed is
 * set and the connection is marked before the caller sees the error. trackFailure holds the
 * connection's lock so that resetCount, failureCount and noNewExchanges change together.
 */
package app.core;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

public final class Exchange {
    public final CallSession call;
    public final FailureListener eventListener;
    public final StreamCodec codec;
    public final HttpConnection connection;
    /**
     * Set to true by trackFailure and not cleared anywhere in this class.
     */
    public boolean failed;

    public Exchange(CallSession call, FailureListener eventListener, StreamCodec codec) {
        // Null check on the listener, so a null listener fails at construction instead of at the
        // first failure.
        eventListener.getClass();
        this.call = call;
        this.eventListener = eventListener;
        this.codec = codec;
        // This is the connection at construction time. trackFailure asks codec for the
        // connection again.
        this.connection = codec.connection();
    }

    public final IOException messageDone(boolean requestDone, boolean responseDone, IOException error) {
        // A null error means normal completion, so no failure is tracked.
        if (error != null) {
            trackFailure(error);
        }

        // The failure is recorded first. Note that call.messageDone takes responseDone before
        // requestDone.
        return call.exchangeMessageDone(this, responseDone, requestDone, error);
    }

    public final ResponseBuilder openResponseBody(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder builder = codec.readResponse(expectContinue);
            // Only a non-null builder is linked back to this exchange; a null result passes
            // through untouched.
            if (builder != null) {
                builder.exchange = this;
                return builder;
            } else {
                return builder;
            }
        } catch (IOException e) {
            // The failure is recorded first and then the same exception is rethrown unchanged.
            trackFailure(e);
            throw e;
        }
    }

    public final void trackFailure(IOException e) {
        failed = true;
        eventListener.onFailure(e);
        HttpConnection current = codec.connection();
        synchronized (current) {
            boolean countFailure = false;
            if (e instanceof StreamResetException) {
                // A refused stream is tolerated once. The first refusal raises resetCount from 0
                // to 1 and nothing else. At 2 and above, the connection stops taking new exchanges
                // and the failure is counted.
                if (((StreamResetException)e).errorCode == ErrorCode.REFUSED_STREAM) {
                    ++current.resetCount;
                    if (current.resetCount > 1) {
                        current.noNewExchanges = true;
                        countFailure = true;
                    }
                } else if (((StreamResetException)e).errorCode != ErrorCode.CANCEL || !call.getCanceled()) {
                    current.noNewExchanges = true;
                    countFailure = true;
                }
            } else if (current.http2Connection == null || e instanceof ConnectionShutdownException) {
                current.noNewExchanges = true;
                if (current.successCount == 0) {
                    current.onConnectFailed(call.getClient(), current.route, e);
                    countFailure = true;
                }
            }

            // failureCount rises by at most one per trackFailure call, and only on the paths above
            // that set countFailure.
            if (countFailure) {
                ++current.failureCount;
            }

        }
    }
}
