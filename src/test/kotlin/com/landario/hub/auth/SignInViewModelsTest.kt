/*
 * Exercises the sign-in view models without any UI. LoginViewModel handles login and the reset
 * request, and EditorViewModel handles registration, verification and the reset confirmation.
 * AuthStateHolder.refreshSession does the start-up check of a saved session. Requests resume on
 * the main looper, which Robolectric does not run unprompted, so every result is read through
 * settle, which pumps the looper until isLoading clears. Codes come from the stub's mail log
 * through TestBackend.
 */
package com.landario.hub.auth

import androidx.lifecycle.viewModelScope
import app.core.AuthStateHolder
import app.core.AuthenticatedOnline
import app.core.EditorViewModel
import app.core.LoginResult
import app.core.LoginSubmitLambda
import app.core.LoginUiState
import app.core.LoginViewModel
import app.core.ResetRequestEffect
import app.core.SessionOffline
import app.core.SessionOnline
import app.core.SessionSignedOut
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.VerifyEmailRequest
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {
    @get:Rule
    val backend = TestBackend()

    private val repository get() = HubApplication.instance.authRepository

    /** Lets the view model's request finish (it resumes on the main looper) and gives its state. */
    private fun settle(state: StateFlow<LoginUiState>): LoginUiState {
        // Caps the wait at 10,000 ms. If the request is still loading after that, the loading
        // state is returned and the assertion fails on it instead of hanging. Each pass runs the
        // posted main-looper work, then sleeps 5 ms so the request's own thread can progress.
        val end = System.currentTimeMillis() + 10_000
        while (state.value.isLoading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return state.value
    }

    @Test
    fun loginShowsTheServersCodeThenSignsInAndStoresTheSession() {
        // Registered but not verified, with a null display name.
        runBlocking { repository.api.register(RegisterRequest("ana@example.com", "secret123", null)) }
        val viewModel = LoginViewModel()
        viewModel.login("ana@example.com", "secret123")
        // An unverified account gets NOT_VERIFIED in loginState.error.
        assertEquals(AuthErrorCode.NOT_VERIFIED, settle(viewModel.loginState).error)
        runBlocking { repository.api.verifyEmail(VerifyEmailRequest("ana@example.com", backend.codeFor("ana@example.com"))) }
        viewModel.login("ana@example.com", "wrong-password")
        assertEquals(AuthErrorCode.INVALID_CREDENTIALS, settle(viewModel.loginState).error)

        viewModel.login("ana@example.com", "secret123")
        // A success sets loggedIn in the view state and AuthStateHolder's flag. It also leaves a
        // saved session that the server accepts.
        assertTrue(settle(viewModel.loginState).loggedIn)
        assertTrue(AuthStateHolder.isLoggedIn.value)
        assertTrue(runBlocking { repository.fetchCurrentUser() } is AuthenticatedOnline)
    }

    @Test
    fun registerThenVerifyWithTheLoggedCode() {
        val viewModel = EditorViewModel()
        // What the register screen's button starts (SubmitClickHandler variant 0).
        viewModel.viewModelScope.launch(block = LoginSubmitLambda(viewModel, " bo@example.com ", "secret123", "Bo", 0))
        assertEquals("bo@example.com", settle(viewModel.uiState).email)
        // Clears the finished registration before a second submit of the same address, which must
        // give EMAIL_TAKEN.
        viewModel.resetCompletedState()
        viewModel.viewModelScope.launch(block = LoginSubmitLambda(viewModel, "bo@example.com", "secret123", null, 0))
        assertEquals(AuthErrorCode.EMAIL_TAKEN, settle(viewModel.uiState).error)

        val code = backend.codeFor("bo@example.com")
        // Builds a wrong code from the real one: add 1 modulo 1,000,000 and zero-pad to six
        // digits. For example, "004211" becomes "004212" and "999999" becomes "000000". The result
        // is always six digits and never the real code.
        viewModel.verifyEmail("bo@example.com", "%06d".format((code.toInt() + 1) % 1_000_000))
        assertEquals(AuthErrorCode.OTP_INVALID, settle(viewModel.uiState).error)
        viewModel.verifyEmail("bo@example.com", code)
        assertTrue(settle(viewModel.uiState).verified)
        // Reusing a consumed code gives OTP_USED, which is distinct from OTP_INVALID.
        viewModel.verifyEmail("bo@example.com", code)
        assertEquals(AuthErrorCode.OTP_USED, settle(viewModel.uiState).error)
    }

    @Test
    fun resetRequestThenConfirmWithTheLoggedCodeThenLogIn() {
        backend.account("cy@example.com")
        val request = LoginViewModel()
        request.requestPasswordReset(" cy@example.com ")
        // The padded address is stored trimmed as submittedEmail.
        assertEquals("cy@example.com", settle(request.state).submittedEmail)
        // The screen's effect hands the e-mail on once.
        var handedOn: String? = null
        // The effect is called directly with the current state. It passes the address to the
        // callback and then clears isSuccess, so a repeat run has nothing to hand on.
        ResetRequestEffect(request, { handedOn = it }, request.state.value)
        assertEquals("cy@example.com", handedOn)
        assertFalse(request.state.value.isSuccess)

        val confirm = EditorViewModel()
        // The latest mail to this address is the reset code that the request above sent.
        confirm.confirmPasswordReset("cy@example.com", backend.codeFor("cy@example.com"), "newsecret1")
        assertTrue(settle(confirm.uiState).isSuccess)
        // After the reset, the old password is refused and the new one signs in.
        assertEquals(LoginResult.Failure(AuthErrorCode.INVALID_CREDENTIALS), runBlocking { repository.login("cy@example.com", "secret123") })
        assertTrue(runBlocking { repository.login("cy@example.com", "newsecret1") } is LoginResult.Success)
    }

    @Test
    fun refreshSessionKeepsTheSessionOfflineAndClearsItWhenTheServerRefusesIt() = runBlocking {
        backend.account("di@example.com")
        // Nothing is saved yet, so the result is SessionSignedOut.
        assertEquals(SessionSignedOut, AuthStateHolder.refreshSession())
        AuthStateHolder.login("di@example.com", "secret123")
        assertEquals(SessionOnline, AuthStateHolder.refreshSession())

        // At a start with the server down the saved session is kept and the user stays signed in.
        AuthStateHolder.isLoggedIn.value = false
        backend.pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1")
        assertEquals(SessionOffline, AuthStateHolder.refreshSession())
        // While offline, refreshSession restores the signed-in flag and the e-mail from the saved
        // session.
        assertTrue(AuthStateHolder.isLoggedIn.value)
        assertEquals("di@example.com", AuthStateHolder.email.value)

        // The server ends the session: the next start clears it.
        backend.pointAt(backend.server.baseUrl)
        // Logs out through the raw API with the saved token. The server ends the session while the
        // app still stores it.
        repository.api.logout("Bearer ${repository.sessionStore.loadSession()!!.sessionToken}")
        assertEquals(SessionSignedOut, AuthStateHolder.refreshSession())
        assertFalse(AuthStateHolder.isLoggedIn.value)
        // A session the server refuses is cleared from both the flag and the session store.
        assertNull(repository.sessionStore.loadSession())
    }
}
