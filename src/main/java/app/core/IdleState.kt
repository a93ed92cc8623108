package app.core

/** No download running (the start, and after a cancel). */
data object IdleState : DownloadState()
