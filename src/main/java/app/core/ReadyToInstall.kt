/*
 * Download state carrying the path of a file ready to install.
 */
package app.core

data class ReadyToInstall(val filePath: String) : DownloadState()
