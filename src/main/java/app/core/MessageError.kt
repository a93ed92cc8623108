package app.core

/** A download failure told by its message. */
data class MessageError(val message: String) : DownloadError()
