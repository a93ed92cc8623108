package app.core

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** okhttp3's logging interceptor, with its level given as the ordinal of HttpLoggingInterceptor.Level. */
class LoggingInterceptor(
    private val delegate: HttpLoggingInterceptor = HttpLoggingInterceptor(),
) : Interceptor by delegate {
    var level: Int
        get() = delegate.level.ordinal
        set(value) {
            delegate.level = HttpLoggingInterceptor.Level.entries[value]
        }
}
