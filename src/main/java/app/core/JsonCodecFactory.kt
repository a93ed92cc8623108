package app.core

import retrofit2.converter.gson.GsonConverterFactory

/** retrofit2's gson converter factory over the app's JsonCodec. */
object JsonCodecFactory {
    fun create(codec: JsonCodec): GsonConverterFactory = GsonConverterFactory.create(codec.gson)
}
