/*
 * Enumerates entitlement failure codes; fromString needs an exact, case-sensitive name match and
 * returns UNKNOWN for null or for text like "vip_required".
 */
package com.landario.hub.data.api

enum class EntitlementErrorCode {
    NO_AUTH,
    VIP_REQUIRED,
    MODULE_REQUIRED,
    REVOKED,
    EXPIRED,
    NOT_FOUND,
    ROLE_REQUIRED,
    VALIDATION_ERROR,
    NETWORK_UNAVAILABLE,
    UNKNOWN;

    companion object {
        fun fromString(code: String?): EntitlementErrorCode =
            entries.firstOrNull { it.name == code } ?: UNKNOWN
    }
}
