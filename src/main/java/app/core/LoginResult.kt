package app.core

import com.landario.hub.data.api.AuthErrorCode

/** What an AuthRepository call gives: the response body, or the error code it maps to. */
sealed class LoginResult {
    data class Success(val payload: Any) : LoginResult()
    data class Failure(val code: AuthErrorCode) : LoginResult()
}

/** What restoring the saved session gives: AuthenticatedOnline, OfflineSavedSession or SessionCleared. */
sealed class SavedSessionState

/** No saved session is left: there was none, or the server no longer accepts it. */
data object SessionCleared : SavedSessionState()
