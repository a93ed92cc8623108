package app.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The adapter ClassExcluder gives an excluded type: it skips the value in each excluded direction
 * and leaves the other direction to the codec's own adapter for the type.
 */
class ExcludingAdapter(
    private val excluder: ClassExcluder,
    private val skipDeserialize: Boolean,
    private val skipSerialize: Boolean,
    private val jsonCodec: Gson,
    private val typeDescriptor: TypeDescriptor,
) : JsonAdapter() {
    private val delegate by lazy { jsonCodec.getAdapter(TypeToken.get(typeDescriptor.type)) }

    override fun read(reader: StreamJsonReader): Any? {
        if (skipDeserialize) {
            reader.skipValue()
            return null
        }
        return delegate.read(reader)
    }

    override fun write(writer: StreamJsonWriter, value: Any?) {
        if (skipSerialize) {
            writer.nullValue()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (delegate as com.google.gson.TypeAdapter<Any?>).write(writer, value)
    }
}
