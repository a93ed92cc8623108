package app.core

/** Why the profile card could not load the account. */
enum class ProfileError { NO_AUTH, NETWORK_UNAVAILABLE, SESSION_REVOKED, SESSION_EXPIRED, SESSION_REPLACED, UNKNOWN }
