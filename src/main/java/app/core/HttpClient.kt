package app.core

typealias HttpClient = okhttp3.OkHttpClient
