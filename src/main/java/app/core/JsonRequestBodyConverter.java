/*
 * Serializes a value to JSON through a Gson type adapter and wraps the resulting bytes in an
 * OkHttp request body labelled as UTF-8 JSON. The Gson instance only creates the configured
 * JsonWriter, while the adapter does the actual encoding into an in-memory Okio buffer.
 */
package app.core;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;

public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;
    public final Gson jsonCodec;
    public final TypeAdapter adapter;

    static {
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public JsonRequestBodyConverter(Gson jsonCodec, TypeAdapter adapter) {
        this.jsonCodec = jsonCodec;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws java.io.IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = this.jsonCodec.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which pushes its pending
        // characters into the buffer; reading the buffer before this could miss the end of the
        // output.
        jsonWriter.close();
        // Takes the full buffer size, so the body holds the whole encoded document.
        ByteString content = buffer.readByteString(buffer.size());
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
