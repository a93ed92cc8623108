package app.core

import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/** The settings ApiClient gives its HTTP client: interceptors and timeouts in milliseconds. */
class HttpClientBuilder {
    val interceptors = mutableListOf<Interceptor>()
    var connectTimeoutMillis = 10_000
    var readTimeoutMillis = 10_000
    var writeTimeoutMillis = 10_000
}

/** An okhttp3 client built from these settings. */
fun HttpClient(builder: HttpClientBuilder): okhttp3.OkHttpClient =
    okhttp3.OkHttpClient.Builder().apply {
        builder.interceptors.forEach { addInterceptor(it) }
        connectTimeout(builder.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(builder.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(builder.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
    }.build()
