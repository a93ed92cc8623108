package app.core

/** A download was asked for; its entitlement is being checked. */
data object StartEvent : DownloadState()
