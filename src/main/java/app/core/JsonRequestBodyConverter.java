package app.core;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;
    public final JsonCodec jsonFactory;
    public final ObjectSerializer serializer;

    static {
        // The declared charset must stay UTF-8 to match the writer's encoding below.
        MEDIA_TYPE = MediaTypes.get("application/json; charset=UTF-8");
        Charset forName = Charset.forName("UTF-8");
        UTF_8 = forName;
    }

    public JsonRequestBodyConverter(JsonCodec jsonCodec, ObjectSerializer objectSerializer) {
        this.jsonFactory = jsonCodec;
        this.serializer = objectSerializer;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer buffer = new Buffer();
        // The writer encodes with the same UTF-8 charset that the media type declares.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8);
        JsonWriter jsonWriter = this.jsonFactory.newJsonWriter(outputStreamWriter);
        this.serializer.write(jsonWriter, obj);
        // Closing flushes the writer's pending characters into the buffer. Reading before this
        // would lose them.
        jsonWriter.close();
        // Takes every byte written, so the body holds exactly the serialized JSON.
        ByteString content = buffer.readByteString(buffer.size);
        return new RequestBody(MEDIA_TYPE, content);
    }
}
