package app.core

/** A subtitle file the provider lists for a content key, by its language. */
data class SubtitleEntry(val language: String)
