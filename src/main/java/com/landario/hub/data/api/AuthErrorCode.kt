/*
 * Turns auth error code strings into a fixed enum, falling back to UNKNOWN.
 */
package com.landario.hub.data.api

enum class AuthErrorCode {
    INVALID_EMAIL, INVALID_PASSWORD, EMAIL_TAKEN, NOT_VERIFIED, EMAIL_NOT_REGISTERED,
    OTP_INVALID, OTP_EXPIRED, OTP_USED, OTP_TOO_MANY_ATTEMPTS, OTP_INVALID_PURPOSE,
    RATE_LIMITED, NO_TOKEN, INVALID_TOKEN, SESSION_REVOKED, SESSION_EXPIRED, SESSION_REPLACED,
    INVALID_CREDENTIALS, ACCOUNT_DISABLED, TOO_MANY_ATTEMPTS, NETWORK_UNAVAILABLE, UNKNOWN;
    
    companion object {
        fun fromString(code: String?): AuthErrorCode {
            if (code == null) return UNKNOWN
            // Lookup compares constant names exactly, so "otp_expired" or an unlisted code falls
            // back to UNKNOWN.
            return values().find { it.name == code } ?: UNKNOWN
        }
    }
}
