/*
 * Declares a byte sink that is also an NIO writable channel: it exposes its okio Buffer, and its
 * write methods each return a BufferedSink, so calls can be chained.
 */
package app.core;

import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] bytes);

    BufferedSink writeByte(int value);

    BufferedSink writeBytesRange(int count, byte[] buffer);

    BufferedSink writeInt(int value);

    BufferedSink writeLong(long value);

    BufferedSink writeLongLe(long value);

    BufferedSink writeShort(int value);

    BufferedSink writeUtf8(String string);
}
