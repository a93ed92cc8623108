package app.core

/** Bytes downloaded so far of the total. */
data class ProgressState(val downloaded: Long, val total: Long) : DownloadState()
