package app.core

/** Why a download was refused. */
enum class ErrorCode {
    NOT_LOGGED_IN,
    NO_ENTITLEMENT,
    INSUFFICIENT_STORAGE,
}
