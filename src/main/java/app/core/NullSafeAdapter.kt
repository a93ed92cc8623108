package app.core

import com.google.gson.stream.JsonToken

/** Reads and writes JSON null itself and hands every other value to the wrapped adapter. */
class NullSafeAdapter(private val adapter: JsonAdapter, @Suppress("UNUSED_PARAMETER") kind: Byte) : JsonAdapter() {
    override fun read(reader: StreamJsonReader): Any? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return adapter.read(reader)
    }

    override fun write(writer: StreamJsonWriter, value: Any?) {
        if (value == null) writer.nullValue() else adapter.write(writer, value)
    }
}
