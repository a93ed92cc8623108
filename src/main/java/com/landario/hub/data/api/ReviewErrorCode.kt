/*
 * Lists review error kinds and maps a raw code string to one.
 */
package com.landario.hub.data.api

enum class ReviewErrorCode {
    NO_AUTH,
    FORBIDDEN_NOT_OWNER,
    FORBIDDEN_NOT_REVIEWER,
    FORBIDDEN_AUTHOR_CANNOT_PUBLISH,
    INVALID_STATE_TRANSITION,
    VALIDATION_ERROR,
    NOT_FOUND,
    RATE_LIMITED,
    NETWORK_UNAVAILABLE,
    UNKNOWN;
    
    companion object {
        /**
         * Exact, case-sensitive name match; null or unknown codes give UNKNOWN.
         */
        fun fromString(code: String?): ReviewErrorCode {
            return code?.let { entries.find { it.name == code } } ?: UNKNOWN
        }
    }
}
