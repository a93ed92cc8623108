/*
 * Drives the app's auth repository against the test's stub server: accounts are registered through
 * the raw API, then login, reading the current user and logout go through the repository. The
 * second test checks that each failure from the server or the network maps to its AuthErrorCode.
 * The TestBackend rule gives every test a new server and reset singletons, so accounts and
 * failed-login counts do not carry over between tests.
 */
package com.landario.hub.auth

import app.core.AuthenticatedOnline
import app.core.LoginResult
import app.core.SessionCleared
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.data.api.LoginResponse
import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.VerifyEmailRequest
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    @get:Rule
    val backend = TestBackend()

    /**
     * A getter rather than a stored field, so each use reads the HubApplication instance of the
     * running test.
     */
    private val repository get() = HubApplication.instance.authRepository

    /**
     * Registers with password secret123 and expects 201. With verify, it posts the last code the
     * server mailed to that address and expects 200. Without verify the account stays unverified,
     * which is what the NOT_VERIFIED case below needs.
     */
    private fun register(email: String, verify: Boolean) = runBlocking {
        assertEquals(201, repository.api.register(RegisterRequest(email, "secret123", "Ana")).code())
        if (verify) assertEquals(200, repository.api.verifyEmail(VerifyEmailRequest(email, backend.codeFor(email))).code())
    }

    @Test
    fun registersVerifiesLogsInReadsMeAndLogsOut() = runBlocking {
        register("ana@example.com", verify = true)
        // The account is verified, so a wrong password gives INVALID_CREDENTIALS and not
        // NOT_VERIFIED.
        assertEquals(LoginResult.Failure(AuthErrorCode.INVALID_CREDENTIALS), repository.login("ana@example.com", "wrong-password"))

        // The address is padded with spaces and login still succeeds, so the surrounding spaces
        // must not matter.
        val session = (repository.login(" ana@example.com ", "secret123") as LoginResult.Success).payload as LoginResponse
        val me = repository.fetchCurrentUser() as AuthenticatedOnline
        assertEquals("ana@example.com", me.me.email)
        // fetchCurrentUser works from the session that login saved: its token is the one login
        // returned.
        assertEquals(session.sessionToken, me.session.sessionToken)

        repository.logout()
        // After logout the saved session is gone, and the server also answers the old token with
        // 401, so logout ends the session on the server as well.
        assertEquals(SessionCleared, repository.fetchCurrentUser())
        assertEquals(401, repository.api.me("Bearer ${session.sessionToken}").code())
    }

    @Test
    fun loginFailuresMapToTheirCodes() = runBlocking {
        register("new@example.com", verify = false)
        // The server's error body names the code.
        assertEquals(LoginResult.Failure(AuthErrorCode.NOT_VERIFIED), repository.login("new@example.com", "secret123"))
        // Five wrong passwords, even on an unverified account, lock it. The correct password is
        // then refused with TOO_MANY_ATTEMPTS.
        repeat(5) { repository.login("new@example.com", "wrong-password") }
        assertEquals(LoginResult.Failure(AuthErrorCode.TOO_MANY_ATTEMPTS), repository.login("new@example.com", "secret123"))

        // A plain JDK server on a free loopback port that answers every path with 403 and no body
        // (length -1). Login maps this to ACCOUNT_DISABLED.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(403, -1); it.close() }
            start()
        }
        backend.pointAt("http://127.0.0.1:${refusing.address.port}/api/v1")
        assertEquals(LoginResult.Failure(AuthErrorCode.ACCOUNT_DISABLED), repository.login("new@example.com", "secret123"))
        refusing.stop(0)

        // Binding port 0 and closing the socket at once leaves a free port that nothing listens
        // on. The refused connection maps to NETWORK_UNAVAILABLE.
        val closedPort = ServerSocket(0).use { it.localPort }
        backend.pointAt("http://127.0.0.1:$closedPort/api/v1")
        assertEquals(LoginResult.Failure(AuthErrorCode.NETWORK_UNAVAILABLE), repository.login("new@example.com", "secret123"))
    }
}
