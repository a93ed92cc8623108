package app.core

/** Where one download stands: idle, started, in progress, verifying, ready to install or failed. */
abstract class DownloadState
