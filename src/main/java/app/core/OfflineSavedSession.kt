/*
 * Saved-session state variant holding a session envelope for offline use.
 */
package app.core

data class OfflineSavedSession(
    val session: SessionEnvelope
) : SavedSessionState()
