package app.core

/**
 * Why a download failed (AuthorizationError, FileError, MessageError). The first commit calls this
 * base AppHelper, a name that also stands for the certificate chain cleaner (ErrorStateBase).
 */
abstract class DownloadError
