/*
 * Saved-session state that pairs a session envelope with a MeResponse.
 */
package app.core

import com.landario.hub.data.api.MeResponse

data class AuthenticatedOnline(val session: SessionEnvelope, val me: MeResponse) : SavedSessionState()
