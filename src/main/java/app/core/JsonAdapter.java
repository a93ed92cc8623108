/*
 * Base class for turning one value type into JSON and back: subclasses implement read and write,
 * and every other method adapts a String, Reader, Writer or Gson JsonElement to those two calls.
 * Tree input is read through a TreeJsonReader primed with the element. Tree output is collected by
 * a TreeJsonWriter, whose product becomes the result.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import com.google.gson.JsonElement;

public abstract class JsonAdapter
{
    public final Object fromJson(final Reader reader)
    {
        return this.read(new StreamJsonReader(reader));
    }

    public final Object fromJson(final String json)
    {
        return this.fromJson(new StringReader(json));
    }

    public final Object fromJsonTree(final JsonElement jsonTree)
    {
        try
        {
            // Never taken; keeps the IOException handler below legal.
            if (false)
            {
                throw (IOException) null;
            }

            // The reader gets fresh 32-slot stacks and starts empty, and push then makes jsonTree
            // the first element it reads.
            TreeJsonReader reader = new TreeJsonReader(TreeJsonReader.PLACEHOLDER_READER);
            reader.stack = new Object[32];
            reader.stackSize = 0;
            reader.pathNames = new String[32];
            reader.pathIndices = new int[32];

            reader.push(jsonTree);

            return this.read(reader);
        }
        catch (IOException e)
        {
            // I/O failures are wrapped in JsonIoException rather than returned as null.
            throw new JsonIoException(e);
        }
    }

    public abstract Object read(StreamJsonReader reader);

    public final JsonAdapter nullSafe()
    {
        return new NullSafeAdapter(this, (byte) 3);
    }

    public final String toJson(final Object value)
    {
        StringWriter stringWriter = new StringWriter();
        try
        {
            // Never taken; keeps the IOException handler below legal.
            if (false)
            {
                throw (IOException) null;
            }

            this.toJson(stringWriter, value);
        }
        catch (IOException e)
        {
            // Unlike the tree methods, a write failure here does not throw: it is reported and the
            // method returns null.
            ErrorLogger.report(e);

            return null;
        }

        return stringWriter.toString();
    }

    public final JsonElement toJsonTree(final Object value)
    {
        try
        {
            // Never taken; keeps the IOException handler below legal.
            if (false)
            {
                throw (IOException) null;
            }

            TreeJsonWriter jsonWriter = new TreeJsonWriter();
            this.write(jsonWriter, value);

            ArrayList roots = jsonWriter.stack;

            // Any entry still on the writer's stack after write fails the call, with the entries
            // shown in the message; otherwise product holds the written root.
            if (!roots.isEmpty())
            {
                throw new IllegalStateException("Expected one JSON element but was " + roots);
            }

            return jsonWriter.product;
        }
        catch (IOException e)
        {
            throw new JsonIoException(e);
        }
    }

    public abstract void write(StreamJsonWriter writer, Object value);

    public final void toJson(final Writer writer, final Object value)
    {
        this.write(new StreamJsonWriter(writer), value);
    }
}
