package app.core

/** GrantHistoryClient's name for a failed NetworkResult. */
typealias ApiFailure = NetworkResult.Error
