package app.core

/** The kinds of load error the profile's sections tell apart. */
enum class ErrorType {
    NOT_FOUND, NO_AUTH, NETWORK_UNAVAILABLE, UNKNOWN;

    companion object {
        fun fromStatus(code: Int): ErrorType = httpFailure(code).error
    }
}
