package com.landario.hub

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Uses the app as a user does: taps what shows a text, types into a field by its label, reads the screen. */
class AppDriver(private val compose: AndroidComposeTestRule<*, MainActivity>) {
    /** Taps the first clickable element showing exactly this text. */
    fun tap(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        settle()
    }

    fun type(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        settle()
    }

    /** The texts on screen (field contents in brackets) once the app's work off the main thread has come back. */
    fun texts(): List<String> {
        settle()
        return screenTexts()
    }

    /** Lets the app's requests (off the main thread) and delays run until the screen stops changing. */
    fun settle() {
        var last = screenTexts()
        var quiet = 0
        repeat(100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val now = screenTexts()
            quiet = if (now == last) quiet + 1 else 0
            if (quiet == 10) return
            last = now
        }
    }

    private fun screenTexts(): List<String> {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return texts
    }
}
