package app.core

/** Why a review call failed (ReviewCache.httpErrorResult: 401, 403, 404, 409, 429; no session; no network). */
enum class ReviewFailureCode { NO_AUTH, FORBIDDEN, NOT_FOUND, INVALID_STATE, RATE_LIMITED, NETWORK_UNAVAILABLE, UNKNOWN }
