package app.core

/** The HTTP client: okhttp3's own. */
typealias HttpClient = okhttp3.OkHttpClient
