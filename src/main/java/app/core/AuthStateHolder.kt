/*
 * Holds the signed-in user's state as Compose state values and keeps them in step with the auth
 * repository. refreshSession, login and logout each call the repository first and then write the
 * four fields from its answer, so a signed-out holder reads false, null, null and 0. The
 * repository comes from the application singleton on every call, so the application must be
 * initialized before any method here runs.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import com.landario.hub.HubApplication
import com.landario.hub.data.api.LoginResponse

object AuthStateHolder {
    val isLoggedIn = mutableStateOf(false)
    val email = mutableStateOf<String?>(null)
    val displayName = mutableStateOf<String?>(null)

    /** Session generation reported by the server; 0 when signed out. */
    val sessionGeneration = mutableStateOf(0L)

    /**
     * Throws IllegalStateException, through error, when the application instance is not set;
     * nothing is cached, so each call looks it up again.
     */
    fun authRepository(): AuthRepository {
        val app = HubApplication.instance
            ?: error("HubApplication not initialized. Check AndroidManifest android:name.")
        return app.authRepository
    }

    /**
     * Returns SessionOnline, SessionOffline or SessionSignedOut to match the repository's state;
     * both signed-in branches take email and display name from the saved session.
     */
    suspend fun refreshSession(): Any {
        return when (val sessionState = authRepository().fetchCurrentUser()) {
            is AuthenticatedOnline -> {
                isLoggedIn.value = true
                val session = sessionState.session
                email.value = session.email
                displayName.value = session.displayName
                // The online branch takes the generation from sessionState.me, not from the saved session.
                sessionGeneration.value = sessionState.me.sessionGeneration
                SessionOnline
            }
            is OfflineSavedSession -> {
                isLoggedIn.value = true
                val session = sessionState.session
                email.value = session.email
                displayName.value = session.displayName
                sessionGeneration.value = session.sessionGeneration
                SessionOffline
            }
            is SessionCleared -> {
                isLoggedIn.value = false
                email.value = null
                displayName.value = null
                sessionGeneration.value = 0L
                SessionSignedOut
            }
        }
    }

    suspend fun login(username: String, password: String): LoginResult {
        val result = authRepository().login(username, password)
        if (result is LoginResult.Success) {
            // A Success is expected to carry a LoginResponse; any other payload type makes this
            // cast throw.
            val response = result.payload as LoginResponse
            isLoggedIn.value = true
            email.value = response.email
            displayName.value = response.displayName
            sessionGeneration.value = response.sessionGeneration
        }
        return result
    }

    suspend fun logout() {
        // The fields are cleared only after the repository logout returns, so if it throws, the
        // holder keeps showing the previous user.
        authRepository().logout()
        isLoggedIn.value = false
        email.value = null
        displayName.value = null
        sessionGeneration.value = 0L
    }

    /**
     * Runs the repository login through runOnIo and returns its result without writing any of the
     * state fields, unlike login.
     */
    suspend fun loginForResult(username: String, password: String): LoginResult {
        val repository = authRepository()
        return repository.runOnIo { repository.login(username, password) }
    }
}
