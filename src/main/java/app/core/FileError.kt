package app.core

/** A downloaded file that failed verification, and the check it failed. */
data class FileError(val reason: VerificationError) : DownloadError()
