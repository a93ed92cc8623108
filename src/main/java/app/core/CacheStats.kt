package app.core

/** Storage figures: launcher apps installed, bytes of cache, bytes of the app's private files. */
data class CacheStats(val installedSize: Int, val cacheBytes: Long, val privateBytes: Long)
