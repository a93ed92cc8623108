/*
 * Presents an okio source as a java.io InputStream, with kind deciding how the source is treated.
 * Kind 0 casts it to a Buffer and reads straight from memory, and close does nothing. Any other
 * kind casts it to a RealBufferedSource, refilling its internal buffer from the underlying source
 * 8192 bytes at a time and closing the source on close. Each method casts without checking, so
 * kind must match the real source type.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.RealBufferedSource;
import okio.Source;

public final class SourceInputStream extends InputStream
{
    /**
     * 0 for a Buffer, any other value for a RealBufferedSource.
     */
    public final byte kind;

    public final Source source;

    public SourceInputStream(final Source source, final byte kind)
    {
        super();
        this.kind = kind;
        this.source = source;
    }

    private final void noop()
    {
    }

    @Override
    public final int available()
    {
        switch (this.kind)
        {
            case 0:
                // Clamps the long size to int; a buffer holding 3,000,000,000 bytes reports
                // 2147483647.
                return (int) Math.min(((Buffer) this.source).size(), Integer.MAX_VALUE);

            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                int result;

                if (!bufferedSource.closed)
                {
                    // Counts only bytes already buffered; nothing is pulled from the underlying
                    // source here.
                    result = (int) Math.min(bufferedSource.bufferField.size(), Integer.MAX_VALUE);
                }
                else
                {
                    ErrorLogger.error("closed");
                    result = 0;
                }

                return result;
        }
    }

    @Override
    public final void close() throws IOException
    {
        switch (this.kind)
        {
            case 0:
                break;

            default:

                ((BufferedSource) this.source).close();
                break;
        }
    }

    @Override
    public final int read() throws IOException
    {
        final byte kind = this.kind;
        int result = -1;

        Source source = this.source;

        switch (kind)
        {
            case 0:
                Buffer buffer = (Buffer) source;
                // The mask turns the signed byte into a value from 0 to 255, so a byte of -1 comes
                // back as 255 and is never taken for end of stream.
                return buffer.size() > 0L ? buffer.readByte() & 0xFF : result;

            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) source;
                buffer = bufferedSource.bufferField;

                if (!bufferedSource.closed)
                {
                    // Reads from the underlying source only when the buffer is empty; a -1 from
                    // that read means end of stream, and result stays -1.
                    if (buffer.size() != 0L || bufferedSource.source.read(buffer, 8192L) != -1L)
                    {
                        result = buffer.readByte() & 0xFF;
                    }
                }
                else
                {
                    ErrorLogger.error("closed");
                    result = 0;
                }

                return result;
        }
    }

    @Override
    public final String toString()
    {
        switch (this.kind)
        {
            case 0:
                return (Buffer) this.source + ".inputStream()";

            default:
                return (BufferedSource) this.source + ".inputStream()";
        }
    }

    @Override
    public final int read(final byte[] bytes, final int offset, final int byteCount) throws IOException
    {
        Source source = this.source;
        int result = 0;

        // Throws NullPointerException on a null array before either branch runs.
        bytes.getClass();

        switch (this.kind)
        {
            case 0:
                // Buffer.read returns -1 when the buffer is empty, which is the InputStream
                // end-of-stream value.
                return ((Buffer) source).read(bytes, offset, byteCount);

            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) source;
                Buffer buffer = bufferedSource.bufferField;

                if (!bufferedSource.closed)
                {
                    // Bounds are checked before any refill, so a bad offset or count fails without
                    // consuming the underlying source.
                    CoreUtilsKt.checkBounds(bytes.length, offset, byteCount);

                    if (buffer.size() == 0L && bufferedSource.source.read(buffer, 8192L) == -1L)
                    {
                        result = -1;
                    }
                    else
                    {
                        // Returns at most what is buffered after that one refill, which may be
                        // fewer than byteCount.
                        result = buffer.read(bytes, offset, byteCount);
                    }
                }
                else
                {
                    ErrorLogger.error("closed");
                }

                return result;
        }
    }
}
