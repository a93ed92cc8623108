package app.core;

public final class StreamSink implements Sink {
    public final Exchange connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public StreamSink(Exchange exchange) {
        this.connection = exchange;
        this.timeout = new ForwardingTimeout(exchange.sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        // Closing is idempotent, so a second close leaves the exchange state alone.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Detach the forwarding timeout from the underlying sink's timeout.
        ForwardingTimeout forwardingTimeout = this.timeout;
        // Swapping in Timeout.NONE before clearing stops this closed stream from imposing
        // deadlines on later users of the underlying sink.
        Timeout timeout = forwardingTimeout.delegate;
        forwardingTimeout.delegate = Timeout.NONE;
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public final void flush() {
        // Flushing after close is silently ignored, while writing after close fails.
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        if (this.closed) {
            Assertions.fail("closed");
            return;
        }
        // Rejects a byteCount that is negative or larger than the buffer holds.
        BufferChecks.checkOffsetAndCount(buffer.size, 0L, byteCount);
        this.connection.sink.write(buffer, byteCount);
    }
}
