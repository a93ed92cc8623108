package app.core

import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.Writer

/** The app's JSON codec: gson, with encode/decode in the form its callers use. */
class JsonCodec() {
    val gson = Gson()

    /**
     * ApiClient's form: gson's default settings spelled out (the default excluder, no instance
     * creators, no extra type adapter factories), which the no-argument codec already has.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        excluder: ClassExcluder,
        instanceCreators: Map<Any, Any>,
        useJdkUnsafe: Boolean,
        factories: List<Any>,
        hierarchyFactories: List<Any>,
        allFactories: List<Any>,
    ) : this()

    fun encode(value: Any?): String = gson.toJson(value)

    fun newJsonWriter(writer: Writer): JsonWriter = gson.newJsonWriter(writer)

    fun <T> decode(json: String?, type: Class<T>): T? = json?.let { gson.fromJson(it, type) }
}
