/*
 * OkHttp task that performs one action on a StreamConnection, chosen by kind. Kind 0 writes a
 * ping, kind 1 drops a pending stream id, and any other kind writes a stream reset. The ping and
 * reset paths close the whole connection when the write throws IOException. The super call passes
 * true for the task's cancelable flag.
 */
package app.core;

import java.io.IOException;

import kotlin.Unit;

public final class StreamTask extends okhttp3.internal.concurrent.Task {
    public final byte kind;
    public final StreamConnection connection;
    public final int streamId;
    public final int increment;

    public StreamTask(String name, StreamConnection connection, int streamId, int increment, byte kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                // For a ping, the streamId and increment fields are reused as the two int
                // payloads.
                StreamConnection pingConnection = this.connection;
                int payload1 = this.streamId;
                int payload2 = this.increment;

                try {
                    pingConnection.writer.ping(true, payload1, payload2);
                } catch (IOException e) {
                    // A failed write closes the whole connection, passing the caught exception as
                    // the cause.
                    pingConnection.close(2, 2, e);
                }

                return -1L;
            case 1:
                // Kind 1 treats increment as a code. A nonzero code removes streamId from
                // pendingStreamIds while holding the connection's lock.
                Object observer = this.connection.observer;
                int code = this.increment;
                observer.getClass();
                if (code == 0) {
                    throw null;
                } else {
                    synchronized(this.connection) {
                        this.connection.pendingStreamIds.remove(this.streamId);
                        return -1L;
                    }
                }
            default:
                StreamConnection resetConnection = this.connection;

                try {
                    // fromHttp2 turns the raw increment value into the ErrorCode sent in the reset
                    // frame.
                    resetConnection.writer.rstStream(this.streamId, okhttp3.internal.http2.ErrorCode.Companion.fromHttp2(this.increment));
                } catch (IOException e) {
                    resetConnection.close(2, 2, e);
                }

                return -1L;
        }
    }
}
