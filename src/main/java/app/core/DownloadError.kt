package app.core

/** Why a download failed (AuthorizationError, FileError, MessageError). */
abstract class DownloadError
