package app.core

/** ReleaseApi's name for CacheStats. */
typealias StorageStats = CacheStats
