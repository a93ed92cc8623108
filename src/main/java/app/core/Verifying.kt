/*
 * Download state for verification, carrying a message with a default text.
 */
package app.core

data class Verifying(val message: String = "Đang xác minh file...") : DownloadState()
