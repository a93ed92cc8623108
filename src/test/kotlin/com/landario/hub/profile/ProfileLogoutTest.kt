/*
 * Checks that logging out from the profile screen ends the session both on the server and on the
 * device. The ordered rules first start the backend, then register the compose host activity with
 * the shadow package manager, and only then let the compose rule launch it. The test signs in,
 * keeps the session token and shows MyProfileScreen. It waits for the account to appear, then
 * scrolls to Log out and confirms. Finally it checks that the old token now gets 401 and that no
 * session is stored.
 */
package com.landario.hub.profile

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import app.core.EntitlementService
import app.core.MyProfileScreen
import app.core.PlatformSupport
import app.core.ReleaseApi
import app.core.SessionStore
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileLogoutTest {
    /**
     * Order 0 is the outermost rule, so the backend is up before the activity is registered and
     * the screen is composed.
     */
    @get:Rule(order = 0)
    val backend = TestBackend()

    // The compose rule's host activity comes from a library manifest that aapt does not merge.
    @get:Rule(order = 1)
    val hostActivity = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = HubApplication.instance
                // Without this entry the compose rule could not start its ComponentActivity;
                // IfNotPresent leaves an existing entry alone.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }

    /**
     * Innermost rule: the activity is launched only after hostActivity has registered it.
     */
    @get:Rule(order = 2)
    val compose = createComposeRule()

    private val app get() = HubApplication.instance

    @Test
    fun logoutFromTheProfileEndsTheSessionOnTheServer() {
        backend.signIn("ana@example.com")
        // Kept so the same token can be checked against the server after logout.
        val token = runBlocking { SessionStore(app).loadSession()!!.sessionToken }
        var loggedOut = false
        compose.setContent { MyProfileScreen(onLogout = { loggedOut = true }) }
        // The profile card shows the account once its loader has answered.
        repeat(250) { if (compose.onAllNodesWithText("ana@example.com").fetchSemanticsNodes().isEmpty()) compose.waitForIdle().also { Thread.sleep(20) } }
        compose.onNodeWithText("ana@example.com").assertExists()
        // Log out can lie below the first screenful, so the scrollable node is scrolled to it
        // before the click.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Log out"))
        compose.onNodeWithText("Log out").performClick()
        // OK confirms the dialog that Log out opens.
        compose.onNodeWithText("OK").performClick()
        // The logout runs on the network; the main looper is pumped until the screen hands over.
        repeat(250) { if (!loggedOut) compose.waitForIdle().also { Thread.sleep(20) } }
        assertTrue(loggedOut)
        // A 401 for the old token shows the server no longer accepts that session.
        assertEquals(401, runBlocking { ApiClient.authApi.me("Bearer $token").code() })
        assertNull(runBlocking { SessionStore(app).loadSession() })
    }
}
