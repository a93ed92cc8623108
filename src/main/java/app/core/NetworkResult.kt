package app.core

/** A loaded value (FeedState) or the kind of error that stopped the load. */
sealed class NetworkResult {
    data class Error(val error: ErrorType, val message: String? = null) : NetworkResult()
}
