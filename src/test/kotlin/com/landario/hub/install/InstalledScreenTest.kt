package com.landario.hub.install

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import app.core.DiscoverViewModel
import app.core.InstalledScreen
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstalledScreenTest {
    private val backend = TestBackend()
    private val compose = createComposeRule()

    /** The compose rule's host activity, which the app's manifest does not declare. */
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(HubApplication.instance.packageManager).addOrUpdateActivity(
                ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = HubApplication.instance.packageName },
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(hostActivity).around(compose)

    @Test
    fun theListIsTheCatalogueByName() {
        val viewModel = DiscoverViewModel(HubApplication.instance)
        // The list gets the height of all its rows, whatever the window's.
        compose.setContent { InstalledScreen(onOpenApp = {}, onUpdateApp = {}, onOpenGame = {}, Modifier.requiredHeight(2000.dp), viewModel) }
        // The games come back from the running-state check on the IO dispatcher, after the catalogue.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Update available").fetchSemanticsNodes().isNotEmpty() }
        // Apps the device can't run (an unknown capability) are left out; games each show an update.
        listOf("Dịch bằng nút", "Dịch tự động", "OCR Premium", "Đọc module", "Adventure Demo", "Mini Puzzle", "RPG Classic").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        compose.onAllNodesWithText("Future Lab").assertCountEquals(0)
        assertEquals(4, compose.onAllNodesWithText("Update available").fetchSemanticsNodes().size)
    }
}
