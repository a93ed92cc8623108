package app.core

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * retrofit2's Retrofit.Builder in the form ApiClient uses: the client is set as a property. The
 * compiled code's builder kind picks nothing here: retrofit2 has one builder.
 */
class RestAdapterBuilder(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    private val builder = Retrofit.Builder()
    var client: OkHttpClient? = null

    fun baseUrl(url: String) = apply { builder.baseUrl(url) }

    fun addConverterFactory(factory: Converter.Factory) = apply { builder.addConverterFactory(factory) }

    fun build(): Retrofit = builder.apply { client?.let { client(it) } }.build()
}
