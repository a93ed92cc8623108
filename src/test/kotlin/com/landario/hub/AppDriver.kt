package com.landario.hub

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Uses the app as a user does: taps what shows a text, types into a field by its label, reads the screen. */
class AppDriver(private val compose: AndroidComposeTestRule<*, MainActivity>) {
    /** Taps the first (or the nth) clickable element showing exactly this text. */
    fun tap(text: String, nth: Int = 1) {
        find(hasText(text) and hasClickAction(), nth).performClick()
        settle()
    }

    /** Long-presses the first element showing this text that answers a long press. */
    fun hold(text: String) {
        find(hasText(text) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)).performTouchInput { longClick() }
        settle()
    }

    fun type(label: String, text: String) {
        find(hasSetTextAction() and hasText(label)).performTextReplacement(text)
        settle()
    }

    /**
     * The nth element that matches, in the open dialog if there is one (as a finger would reach
     * it), scrolled into view: a scrollable list on screen is scrolled to it first when it isn't
     * composed yet.
     */
    private fun find(matcher: SemanticsMatcher, nth: Int = 1): SemanticsNodeInteraction {
        val inFront = if (compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty()) matcher else matcher and hasAnyAncestor(isDialog())
        val lists = compose.onAllNodes(hasScrollToNodeAction())
        for (i in lists.fetchSemanticsNodes().indices) {
            if (compose.onAllNodes(inFront).fetchSemanticsNodes().isNotEmpty()) break
            runCatching { lists[i].performScrollToNode(inFront) }
        }
        // A list inside a list: each enclosing one is scrolled to show the element.
        val enclosing = compose.onAllNodes(hasScrollToNodeAction() and hasAnyDescendant(inFront))
        for (i in enclosing.fetchSemanticsNodes().indices) runCatching { enclosing[i].performScrollToNode(inFront) }
        return compose.onAllNodes(inFront)[nth - 1].apply { runCatching { performScrollTo() } }
    }

    /** The host's part of an install: the package is on the device at this version, and the app hears of it as on Android. */
    fun putPackage(packageName: String, versionName: String, versionCode: Long) {
        val app = HubApplication.instance
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            this.versionName = versionName
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$packageName")))
        settle()
    }

    /** Logs in through the login screen from the welcome screen. */
    fun logIn(email: String, password: String) {
        tap("Log in")
        type("E-mail", email)
        type("Password", password)
        tap("Log in")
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
        fun SemanticsNode.holdsDialog(): Boolean = config.contains(SemanticsProperties.IsDialog) || children.any { it.holdsDialog() }
        // Every open window: the screen first, then a dialog over it.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().sortedBy { it.holdsDialog() }.forEach(::walk)
        return texts
    }
}
