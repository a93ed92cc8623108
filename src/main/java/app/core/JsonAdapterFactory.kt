package app.core

/** Makes the JsonAdapter for a type, or null to leave the type to other factories (gson's TypeAdapterFactory). */
interface JsonAdapterFactory {
    fun create(jsonCodec: JsonCodec, typeDescriptor: TypeDescriptor): JsonAdapter?
}
