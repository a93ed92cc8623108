package com.landario.hub.start

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import com.landario.hub.HubApplication
import com.landario.hub.MainActivity
import com.landario.hub.data.api.CatalogConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreProvider
import stubs.server.StubServer
import java.io.File

/**
 * The start command (README): launches MainActivity under Robolectric, the app's host here, with
 * the stand-in server (or the one at `--server <api_base_url>`), and takes the user's steps one a
 * line from a file or stdin:
 *   tap <text>            tap the (first) clickable element showing <text>
 *   type <label> = <text> type <text> into the field labelled <label>
 *   back                  press Back
 *   restart               start the activity again (a new app shell; the saved session stays)
 *   shot <file.png>       screenshot of the window
 * After each step it prints the texts on screen.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false")
        AndroidKeyStoreProvider.install()
        val server = args.indexOf("--server").takeIf { it >= 0 }?.let { args[it + 1] }
        val started = if (server == null) StubServer().start() else null
        System.setProperty("start.apiBaseUrl", server ?: started!!.baseUrl)
        args.firstOrNull { !it.startsWith("--") && it != server }?.let { System.setProperty("start.steps", it) }
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        started?.stop()
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp-xhdpi")
class AppLauncher {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        HubApplication.instance.getSharedPreferences(CatalogConfig.PrefsName, 0).edit()
            .putString(CatalogConfig.PrefsApiBaseUrl, System.getProperty("start.apiBaseUrl")).commit()
        printScreen("start")
        val steps = System.getProperty("start.steps")?.let { File(it).readLines() } ?: generateSequence(::readLine).toList()
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (verb, rest) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (verb) {
                    // The first clickable element showing exactly this text.
                    "tap" -> compose.onAllNodes(hasText(rest) and hasClickAction()).onFirst()
                        .apply { runCatching { performScrollTo() } }.performClick()
                    "type" -> {
                        val (label, text) = rest.split(" =", limit = 2)
                        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text.trim())
                    }
                    "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
                    "restart" -> compose.activityRule.scenario.recreate()
                    "shot" -> screenshot(File(rest))
                    else -> println("? unknown step: $step")
                }
            } catch (e: AssertionError) {
                println("! step failed: ${e.message?.lineSequence()?.take(2)?.joinToString(" ")}")
            }
            compose.waitForIdle()
            printScreen(step)
        }
    }

    private fun printScreen(step: String) {
        println("== $step\n" + settledTexts().joinToString(" | "))
    }

    /** The texts on screen once they have stopped changing (the app's requests run off the main thread). */
    private fun settledTexts(): List<String> {
        var last = screenTexts()
        repeat(40) {
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idle()
            val now = screenTexts()
            if (now == last && it > 2) return now
            last = now
        }
        return last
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

    private fun screenshot(file: File) {
        val window = compose.activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy result $result" }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot -> ${file.absolutePath}")
    }
}
