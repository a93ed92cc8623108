package com.landario.hub.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads and writes a ReviewBlock with a "type" field naming its kind (heading, paragraph, quote,
 * code, image), since the sealed class itself carries none.
 */
class ReviewBlockAdapter : JsonSerializer<ReviewBlock>, JsonDeserializer<ReviewBlock> {
    override fun serialize(src: ReviewBlock, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass).asJsonObject.apply { addProperty("type", src.javaClass.simpleName.lowercase()) }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ReviewBlock {
        val kind = when (val type = json.asJsonObject.get("type")?.asString) {
            "heading" -> ReviewBlock.Heading::class.java
            "paragraph" -> ReviewBlock.Paragraph::class.java
            "quote" -> ReviewBlock.Quote::class.java
            "code" -> ReviewBlock.Code::class.java
            "image" -> ReviewBlock.Image::class.java
            else -> throw JsonParseException("Unknown review block type: $type")
        }
        return context.deserialize(json, kind)
    }
}
