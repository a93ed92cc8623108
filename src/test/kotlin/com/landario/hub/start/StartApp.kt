package com.landario.hub.start

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.landario.hub.AppDriver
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
 *   tap <text> [#n]       tap the first (or nth) clickable element showing <text> (in an open dialog, the dialog's)
 *   hold <text>           long-press the (first) element showing <text>
 *   type <label> = <text> type <text> into the field labelled <label>
 *   install <package> <versionName> <versionCode>   put a package on the device (the host's part)
 *   back                  press Back
 *   restart               start the activity again (a new app shell; the saved session stays)
 *   shot <file.png>       screenshot of the window
 * In a step, {code} stands for the last 6-digit code the stand-in server (started here) e-mailed.
 * A list on screen is scrolled to the element a step names. After each step it prints the texts
 * on screen (an open dialog's last) and each activity the app started since the step before.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false")
        AndroidKeyStoreProvider.install()
        val server = args.indexOf("--server").takeIf { it >= 0 }?.let { args[it + 1] }
        val log = File("target/stub-server.log").apply { parentFile.mkdirs(); writeText("") }
        val started = if (server == null) StubServer(logFile = log).start() else null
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
        val app = AppDriver(compose)
        println("== start\n" + app.texts().joinToString(" | "))
        startedActivities()
        val steps = System.getProperty("start.steps")?.let { File(it).readLines() } ?: generateSequence(::readLine).toList()
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (verb, rest) = step.replace("{code}", lastMailedCode()).split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (verb) {
                    "tap" -> Regex("(.+) #(\\d+)").matchEntire(rest)?.let { app.tap(it.groupValues[1], it.groupValues[2].toInt()) } ?: app.tap(rest)
                    "hold" -> app.hold(rest)
                    "install" -> rest.split(' ').let { (name, version, code) -> app.putPackage(name, version, code.toLong()) }
                    "type" -> rest.split(" =", limit = 2).let { (label, text) -> app.type(label, text.trim()) }
                    "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
                    "restart" -> compose.activityRule.scenario.recreate()
                    "shot" -> screenshot(File(rest))
                    else -> println("? unknown step: $step")
                }
            } catch (e: AssertionError) {
                println("! step failed: ${e.message?.lineSequence()?.take(2)?.joinToString(" ")}")
            }
            println("== $step\n" + app.texts().joinToString(" | "))
            startedActivities().forEach { println("started: $it") }
        }
    }

    /** What the app handed to other apps since the last call: each activity it started (a chooser with the intent it wraps). */
    private fun startedActivities(): List<String> {
        fun describe(intent: Intent): String = "action=${intent.action} data=${intent.data} type=${intent.type} extras=" +
            intent.extras?.let { extras -> extras.keySet().filter { it != Intent.EXTRA_INTENT }.associateWith { extras.get(it) } }.orEmpty()
        val shadow = shadowOf(HubApplication.instance)
        return generateSequence { shadow.nextStartedActivity }.map { intent ->
            describe(intent) + (intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { " wrapping " + describe(it) } ?: "")
        }.toList()
    }

    private fun lastMailedCode(): String =
        File("target/stub-server.log").takeIf { it.exists() }?.readLines()?.lastOrNull { "code is" in it }?.takeLast(6) ?: ""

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
