/*
 * Tests the update installer end to end under Robolectric. The update helper installs an older
 * reader package signed by a chosen certificate, then downloads the newer APK from the stub
 * server. It registers what the package manager should read from that file and runs
 * verifyAndInstall in a coroutine. Unless told not to, it stands in for the user by waiting for an
 * ACTION_DELETE activity and then removing the old package. The event returned decides each test,
 * and the last test checks version comparison through checkForUpdate.
 */
package com.landario.hub.install

import android.content.Intent
import app.core.ApkDownloader
import app.core.ApkInstaller
import app.core.AppEnvironment
import app.core.DownloadRequest
import app.core.InstallStarted
import app.core.Rejected
import app.core.ReleaseAccess
import app.core.ReleaseApi
import app.core.UpdateInfo
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.apkFile
import stubs.server.downloadUrl

@RunWith(RobolectricTestRunner::class)
class ApkInstallTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance
    /**
     * A getter, not a stored value: each access constructs a new ApkInstaller around the current
     * application instance.
     */
    private val installer get() = ApkInstaller(app, AppEnvironment(app), ApkDownloader(app), ReleaseApi.getInstance(app))

    /** Installs the reader signed by installedCert, downloads its update from the server and asks to install it. */
    private fun update(installedCert: ByteArray, userRemovesOldPackage: Boolean = true) = runBlocking {
        // The non-null assertion fails the test at once if the stub server has no reader_150.apk.
        val f = backend.server.apkFile("reader_150.apk")!!
        // Version 1.4.0, code 140, is the installed side of the comparison, signed by
        // installedCert so the two tests can match or mismatch the download's signer.
        shadowOf(app.packageManager).installPackage(packageInfo(f.packageName, installedCert, "1.4.0", 140))
        // Size, digest, signing-cert digest and minSdk come from the stub file itself, so the
        // verification inside the installer compares against the real bytes.
        val request = DownloadRequest(
            "rel_reader_150", "app_reader", f.packageName, f.versionCode, f.versionName, f.sizeBytes, f.sha256,
            f.signingCertSha256, f.minSdk, emptyList(), backend.server.downloadUrl(f.name), ReleaseAccess(false, 12),
        )
        // The progress callback is empty, and getOrThrow turns a failed download into a test
        // failure.
        val file = ApkDownloader(app).downloadApk(request) {}.getOrThrow()
        registerArchive(file, f.packageName)
        val info = UpdateInfo(f.packageName, "1.4.0", f.versionCode, f.versionName, request.releaseId, null)
        // async on the single runBlocking thread: each delay(10) in the loop below yields, so the
        // install can run until it starts the uninstall prompt.
        val event = async { installer.verifyAndInstall(info, file, request, f.signingCertSha256) }
        // The user confirms the uninstall prompt.
        while (userRemovesOldPackage && shadowOf(app).peekNextStartedActivity()?.action != Intent.ACTION_DELETE) delay(10)
        // Removing the package from the shadow package manager is what a confirmed uninstall
        // prompt would do.
        if (userRemovesOldPackage) shadowOf(app.packageManager).deletePackage(f.packageName)
        // The event becomes the value of runBlocking and so of update.
        event.await()
    }

    @Test
    fun anUpdateSignedLikeTheInstalledAppGoesToTheInstaller() {
        // The installed certificate is the download's own, so the signers match.
        val signer = backend.server.apkFile("reader_150.apk")!!.certDer
        val event = update(installedCert = signer) as InstallStarted
        assertEquals("application/vnd.android.package-archive", event.intent.type)
        assertEquals(backend.server.apkFile("reader_150.apk")!!.signingCertSha256, event.intent.getStringExtra("com.landario.hub.expected_cert_sha256"))
    }

    @Test
    fun anInstalledAppSignedByAnotherCertificateIsNotReplaced() {
        // No uninstall prompt is expected, so the helper must not wait for ACTION_DELETE or it
        // would loop forever.
        val event = update(installedCert = "another signer".toByteArray(), userRemovesOldPackage = false) as Rejected
        assertTrue(event.reason, event.reason.startsWith("Signing cert changed"))
        // No activity was started at all: neither an uninstall prompt nor the installer.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUpdateIsOfferedWhenTheReleaseIsNewer() = runBlocking {
        shadowOf(app.packageManager).installPackage(packageInfo("com.example.game", byteArrayOf(1), "1.9.3", 19))
        val update = installer.checkForUpdate("", "com.example.game")!!
        // 1.10.0 must count as newer than 1.9.3, which plain text order would put the other way
        // round.
        assertEquals(listOf("1.9.3", "1.10.0", 20L), listOf(update.currentVersion, update.newVersion, update.newVersionCode))
        // A package that is not installed gets no update, as null.
        assertNull(installer.checkForUpdate("", "com.example.not.installed"))
    }
}
