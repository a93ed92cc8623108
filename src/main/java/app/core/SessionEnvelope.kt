/*
 * Session token, account identity, generation and expiry carried together.
 */
package app.core

data class SessionEnvelope(
    val sessionToken: String,
    val accountId: String,
    val displayName: String?,
    val email: String,
    val sessionGeneration: Long,
    val expiresAt: String
)
