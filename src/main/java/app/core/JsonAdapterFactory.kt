package app.core

import com.google.gson.Gson

/** Makes the JsonAdapter for a type, or null to leave the type to other factories (gson's TypeAdapterFactory). */
interface JsonAdapterFactory {
    fun create(jsonCodec: Gson, typeDescriptor: TypeDescriptor): JsonAdapter?
}
