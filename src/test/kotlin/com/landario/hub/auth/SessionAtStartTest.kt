/*
 * Each test launches MainActivity with a session that a sign-in has already saved, then checks the
 * first screen. The savedSession rule signs in, and then picks a case by a substring of the test's
 * name: it revokes every server session, or points the app at a closed port. The RuleChain order
 * backend, savedSession, compose makes the stub exist before the sign-in, and the sign-in happen
 * before the activity starts.
 */
package com.landario.hub.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.landario.hub.AppDriver
import com.landario.hub.HubApplication
import com.landario.hub.MainActivity
import com.landario.hub.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The app starts with a session saved by an earlier run; each test says how the server sees it. */
@RunWith(RobolectricTestRunner::class)
class SessionAtStartTest {
    private val backend = TestBackend()
    /**
     * Cases are chosen from the method name. A name with neither "Revoked" nor "Offline" keeps the
     * session valid, so renaming a test can change its setup.
     */
    private val savedSession = TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                backend.signIn("lan@example.com")
                when {
                    "Revoked" in description.methodName -> backend.server.sessions.values.forEach { it.revoked = true }
                    "Offline" in description.methodName -> backend.pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1")
                }
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(savedSession).around(compose)

    private val app = AppDriver(compose)

    @Test
    fun aSessionTheServerAcceptsIsRestored() {
        // A session the server accepts lands on the signed-in screens: both "Featured" and
        // "Profile" are shown.
        assertTrue(app.texts().containsAll(listOf("Featured", "Profile")))
    }

    @Test
    fun aSessionIsKeptOfflineWhenTheServerCantBeReached() {
        // With the server unreachable, the saved session is kept and the signed-in Profile tab
        // still shows.
        assertTrue("Profile" in app.texts())
    }

    @Test
    fun aSessionTheServerRevokedIsCleared() {
        val texts = app.texts()
        assertTrue("Browse as guest" in texts)
        assertFalse("Profile" in texts)
        // The revoked session is removed from the store as well as from the screen: loadSession
        // returns null.
        assertNull(runBlocking { HubApplication.instance.authRepository.sessionStore.loadSession() })
    }
}
