package app.core

/** GrantHistoryClient's name for ErrorType. */
typealias ApiErrorKind = ErrorType
