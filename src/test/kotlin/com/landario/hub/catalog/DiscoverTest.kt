/*
 * UI tests of the Discover screen on a fixed 411×914 dp xhdpi screen. They cover the catalogue
 * listing, its VIP filter and search, the guest gate on game details, and a signed-in user opening
 * an app's and a game's detail. Tiles below the fold are reached with performScrollToKey on the
 * scrollable node, by the list's item keys.
 */
package com.landario.hub.catalog

import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToKey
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
class DiscoverTest {
    private val backend = TestBackend()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val app = AppDriver(compose)

    @Test
    fun discoverListsTheCatalogueAndItsFiltersAndSearchNarrowIt() {
        app.tap("Browse as guest")
        val all = app.texts()
        assertTrue(all.containsAll(listOf("Dịch bằng nút", "Đọc module", "OCR Premium")))
        // An app that needs a capability this build lacks is not listed.
        assertFalse("Future Lab" in all)
        // Scrolls by item key until the RPG Classic tile is composed.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("game_rpg_classic")
        assertTrue("RPG Classic" in app.texts())
        // Scrolls back to the filter chips so "VIP" and "All" can be tapped.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("filter_chips")

        app.tap("VIP")
        val vip = app.texts()
        // The VIP filter keeps OCR Premium and drops the free translator.
        assertTrue("OCR Premium" in vip && "Dịch bằng nút" !in vip)
        // "All" resets the filter first, so the search runs over the whole list.
        app.tap("All")
        app.type("Search apps and games", "module")
        val found = app.texts()
        assertTrue("Đọc module" in found && "OCR Premium" !in found)
        // A guest who opens a game is sent to the welcome screen, as for an app.
        app.type("Search apps and games", "")
        app.tap("View game details")
        assertTrue("Browse as guest" in app.texts())
    }

    @Test
    fun aSignedInUserOpensAnAppAndAGame() {
        backend.account("ana@example.com")
        app.logIn("ana@example.com", "secret123")
        // Opens the detail of the translator app, as the next assertion shows.
        app.tap("Use")
        val detail = app.texts()
        assertTrue(detail.containsAll(listOf("Dịch bằng nút", "Free", "App", "Install", "Package: com.landario.hub.app.translator")))
        // A game tile's button opens that game's detail.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.tap("View game details", 2)
        assertTrue(app.texts().containsAll(listOf("Adventure Demo", "Share", "Free")))
        // A module with nothing to do: its button checks the access to it, from fetched entitlements.
        val checks = { backend.server.log.count { it.startsWith("GET /api/v1/entitlements") } }
        val before = checks()
        app.tap("Không khả dụng")
        assertTrue(checks() > before)
    }
}
