package com.landario.hub.install

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.landario.hub.AppDriver
import com.landario.hub.MainActivity
import com.landario.hub.TestBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp-xhdpi")
class DemoAndUpdateScreensTest {
    private val backend = TestBackend()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val app = AppDriver(compose)

    @Test
    fun communitysDownloadOpensTheDemoWhereAFreeAccountIsRefusedTheVipRelease() {
        backend.account("ana@example.com")
        app.logIn("ana@example.com", "secret123")
        app.tap("Community")
        app.tap("Download")
        assertTrue(app.texts().containsAll(listOf("Global State", "app_premium_ocr", "VIP Required")))
        // The VIP card's Download: the entitlement check refuses a free account before any fetch.
        app.tap("Download", 2)
        assertTrue("AuthorizationError(reason=NO_ENTITLEMENT)" in app.texts())
        app.tap("Back")
        assertTrue(app.texts().containsAll(listOf("View all", "Download")))
    }

    @Test
    fun installedOffersTheUpdateOfAnOlderInstalledGameAndUpdateOpensTheGame() {
        backend.account("ana@example.com")
        app.logIn("ana@example.com", "secret123")
        app.tap("Installed")
        assertFalse(app.texts().any { it.startsWith("Update for") })
        // The first installed game (Adventure Demo) is checked as the package named by its id.
        app.putPackage("game_adventure_demo", "1.2", 12)
        assertTrue(app.texts().containsAll(listOf("Update for game_adventure_demo", "Current version: 1.2", "New version: 1.3.0")))
        app.tap("Cancel")
        assertFalse("Current version: 1.2" in app.texts())
        // A package change lets the check run again: the replaced package is offered its own update.
        app.putPackage("game_adventure_demo", "1.3", 13)
        assertTrue("New version: 1.4.0" in app.texts())
        app.tap("Update")
        assertTrue(app.texts().containsAll(listOf("Adventure Demo", "Share")))
    }
}
