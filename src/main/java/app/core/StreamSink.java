/*
 * Lets a caller write data through the codec's underlying sink, forwarding writes and flushes
 * until it is closed. It keeps its own ForwardingTimeout, which at first delegates to that sink's
 * timeout. Close runs once: it detaches the timeout and sets the codec's state to 3. After close,
 * flush does nothing and write fails.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class StreamSink implements Sink {
    public final Http1Codec codec;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public StreamSink(Http1Codec codec) {
        this.codec = codec;
        this.timeout = new ForwardingTimeout(codec.sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Detach the forwarding timeout from the underlying sink's timeout.
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout timeout = forwardingTimeout.delegate();
        // Swapping in Timeout.NONE first means timeout checks made through this wrapper see no
        // limit, and the old delegate's deadline and timeout are then cleared on the shared sink.
        forwardingTimeout.setDelegate(Timeout.NONE);
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.codec.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.codec.sink.flush();
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        // Writing after close fails through Assertions instead of reaching the codec's sink.
        if (this.closed) {
            Assertions.fail("closed");
            return;
        }
        okhttp3.internal.Util.checkOffsetAndCount(buffer.size(), 0L, byteCount);
        this.codec.sink.write(buffer, byteCount);
    }
}
