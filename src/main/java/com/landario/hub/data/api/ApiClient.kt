package com.landario.hub.data.api

import com.google.gson.Gson
import com.landario.hub.HubApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /** Android emulator reaches the host machine via 10.0.2.2. */
    const val BASE_URL = "http://10.0.2.2:8080/"

    /** The server root of the api_base_url setting (a base like CatalogConfig's), else BASE_URL. */
    fun baseUrl(): String =
        CatalogConfig.savedApiBaseUrl(HubApplication.instance)?.removeSuffix("/api/v1")?.trimEnd('/')?.plus("/")
            ?: BASE_URL

    private val gson = Gson()

    const val CONNECT_TIMEOUT_SECONDS = 15L
    const val READ_TIMEOUT_SECONDS = 15L
    const val WRITE_TIMEOUT_SECONDS = 15L

    /**
     * Built lazily on the first createApi call, then shared by every API below.
     */
    val okHttp: OkHttpClient by lazy {
        // Route all HTTP traffic through the logging interceptor
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(logging)
        // Each API request (api/v1/...) goes to the server that the api_base_url setting names
        // when it is sent (ahead of the logging, which then logs where it really goes); a request
        // to any other address, such as a download, goes where it says.
        builder.interceptors().add(0, Interceptor { chain ->
            if (!chain.request().url.encodedPath.startsWith("/api/v1/")) return@Interceptor chain.proceed(chain.request())
            val server = baseUrl().toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        })
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.build()
    }

    private fun <T> createApi(type: Class<T>): T {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl())
        builder.client(okHttp)
        builder.addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        return builder.build().create(type)
    }

    /**
     * Each proxy is created once on first access, and all of them share one client and codec.
     */
    val authApi: AuthApi by lazy { createApi(AuthApi::class.java) }
    val reviewApi: ReviewApi by lazy { createApi(ReviewApi::class.java) }
    val gameModuleApi: GameModuleApi by lazy { createApi(GameModuleApi::class.java) }
    val contentAccessApi: ContentAccessApi by lazy { createApi(ContentAccessApi::class.java) }

    /** A static field of its own: GrantHistoryClient reads it by reflection. */
    @JvmField
    val entitlementApi: EntitlementApi = createApi(EntitlementApi::class.java)
}
