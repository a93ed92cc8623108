/*
 * Runs the start flow through MainActivity under Robolectric, with a TestBackend rule wrapped
 * around the compose rule and AppDriver reading the screen's texts and tapping elements. The tests
 * cover the welcome screen and guest browsing, a guest sent back to welcome from an app's detail,
 * the offline banner following connectivity callbacks, and the saved language tag applied when the
 * activity is recreated.
 */
package com.landario.hub.start

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.landario.hub.AppDriver
import com.landario.hub.MainActivity
import com.landario.hub.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = TestBackend()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The backend is the outer rule, so it starts before the activity launches and finishes after
     * it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val app = AppDriver(compose)

    @Test
    fun welcomeThenAGuestBrowsesDiscover() {
        assertTrue(app.texts().containsAll(listOf("Log in", "Sign up", "Browse as guest")))
        app.tap("Browse as guest")
        val discover = app.texts()
        assertTrue(discover.containsAll(listOf("Featured", "Dịch bằng nút")))
        // The bottom bar is for signed-in users.
        assertFalse("Profile" in discover)
    }

    @Test
    fun aGuestWhoOpensAnAppDetailLandsOnWelcome() {
        app.tap("Browse as guest")
        // A guest is expected to end up back on welcome, which the test recognises by its Browse
        // as guest button.
        app.tap("Use")
        assertTrue("Browse as guest" in app.texts())
    }

    @Test
    fun theOfflineBannerFollowsTheNetwork() {
        assertFalse("You are offline" in app.texts())
        val connectivity = shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java))
        // The test calls every registered callback by hand with a made-up network, so the banner
        // has to follow onLost and onAvailable alone.
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertTrue("You are offline" in app.texts())
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        assertFalse("You are offline" in app.texts())
    }

    @Test
    fun aSavedLanguageIsUsedAndAnUnknownOneFallsBackToTheSystems() {
        fun startWith(tag: String): String {
            // commit writes synchronously, so the recreated activity reads the new tag.
            compose.activity.applicationContext.getSharedPreferences("locale_prefs", Context.MODE_PRIVATE).edit().putString("locale_tag", tag).commit()
            compose.activityRule.scenario.recreate()
            return compose.activity.resources.configuration.locales[0].language
        }
        assertEquals("vi", startWith("vi"))
        // With an unknown tag such as xx, the test expects English, which is the system language
        // in this environment.
        assertEquals("en", startWith("xx"))
    }
}
