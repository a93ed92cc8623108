/*
 * Drives downloadAndVerify twice through one DownloadContext and reads the outcome from
 * context.state after each run. The first run has no session, so the entitlement re-check refuses
 * it with NOT_LOGGED_IN. The test then registers, verifies and logs in an account, and tells the
 * package manager what the cached APK path contains. A second run with the same request ends in
 * ReadyToInstall for that path.
 */
package com.landario.hub.install

import app.core.ApkDownloader
import app.core.AppEnvironment
import app.core.AuthorizationError
import app.core.DownloadContext
import app.core.DownloadRequest
import app.core.ErrorCode
import app.core.ErrorResult2
import app.core.ReadyToInstall
import app.core.ReleaseAccess
import app.core.downloadAndVerify
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.VerifyEmailRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.apkFile
import stubs.server.downloadUrl

@RunWith(RobolectricTestRunner::class)
class DownloadChainTest {
    @get:Rule
    val backend = TestBackend()

    /** The download chain re-checks the entitlement (signed out: refused), then fetches and verifies the APK. */
    @Test
    fun signedOutIsRefusedAndSignedInGetsAVerifiedApk() = runBlocking {
        val f = backend.server.apkFile("reader_150.apk")!!
        val request = DownloadRequest(
            "rel_reader_150", "app_reader", f.packageName, f.versionCode, f.versionName, f.sizeBytes, f.sha256,
            f.signingCertSha256, f.minSdk, emptyList(), backend.server.downloadUrl(f.name), ReleaseAccess(false, 12),
        )
        val app = HubApplication.instance
        // The same context is reused, so state.value after each run reflects that run alone.
        val context = DownloadContext(AppEnvironment(app), ApkDownloader(app))
        downloadAndVerify(context, request)
        assertEquals(ErrorResult2(AuthorizationError(ErrorCode.NOT_LOGGED_IN)), context.state.value)

        val auth = app.authRepository
        // Registration, email verification with the backend's code and login make the session the
        // entitlement check needs.
        auth.api.register(RegisterRequest("ana@example.com", "secret123", "Ana"))
        auth.api.verifyEmail(VerifyEmailRequest("ana@example.com", backend.codeFor("ana@example.com")))
        auth.login("ana@example.com", "secret123")
        // The path the chain is expected to write: apk_cache under cacheDir, named from the app id
        // and version code.
        val apk = File(app.cacheDir, "apk_cache/app_reader_150.apk")
        // Registered before the download because Robolectric cannot parse the APK that is about to
        // be written there.
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.absolutePath, packageInfo(f.packageName, f.certDer))
        downloadAndVerify(context, request)
        assertEquals(ReadyToInstall(apk.absolutePath), context.state.value)
    }
}
