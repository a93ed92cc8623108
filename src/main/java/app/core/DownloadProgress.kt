package app.core

/**
 * Represents the current state of a download with progress information.
 *
 * @param bytesDownloaded Bytes downloaded so far
 * @param totalBytes Total bytes to download
 * @param speedBytesPerSecond Download speed in bytes per second
 * @param estimatedSecondsRemaining Estimated seconds remaining, or null
 */
data class DownloadProgress(
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val speedBytesPerSecond: Long = 0,
    val estimatedSecondsRemaining: Long? = null
)
