/*
 * Downloads the stub's reader APK with ApkDownloader and verifies it against a request built from
 * the server's own record: size, SHA-256, signing certificate and minimum SDK. Altering the served
 * bytes makes verification fail on the hash or the size. The last test checks checkEntitlement for
 * a free account and for a signed-out one.
 */
package com.landario.hub.install

import app.core.ApkDownloader
import app.core.DownloadProgress
import app.core.DownloadRequest
import app.core.EntitlementResult
import app.core.ErrorCode
import app.core.ReleaseAccess
import app.core.VerificationError
import app.core.VerificationResult
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ApkFile
import stubs.server.apkFile
import stubs.server.downloadUrl

@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {
    @get:Rule
    val backend = TestBackend()

    /**
     * Looked up on each use. The tests replace bytes on this record and expect the size and hash
     * in the request to disagree with the new bytes.
     */
    private val served: ApkFile get() = backend.server.apkFile("reader_150.apk")!!

    /** Downloads the served reader APK as the server lists it, and verifies it. */
    private fun downloadAndVerify(): Pair<VerificationResult, List<DownloadProgress>> = runBlocking {
        val f = served
        val request = DownloadRequest(
            "rel_reader_150", "app_reader", f.packageName, f.versionCode, f.versionName, f.sizeBytes, f.sha256,
            f.signingCertSha256, f.minSdk, emptyList(), backend.server.downloadUrl(f.name), ReleaseAccess(false, 12),
        )
        val downloader = ApkDownloader(HubApplication.instance)
        val progress = mutableListOf<DownloadProgress>()
        // Progress updates are collected in order, and getOrThrow makes a failed download fail the
        // test.
        val file = downloader.downloadApk(request) { progress += it }.getOrThrow()
        registerArchive(file, f.packageName)
        // Verifies against the device ABIs that ApkDownloader reports.
        downloader.verifyApk(file, request, ApkDownloader.getDeviceAbis()) to progress
    }

    @Test
    fun theServedApkIsFetchedAndPassesEveryCheck() {
        val (result, progress) = downloadAndVerify()
        assertEquals(VerificationResult.SavedResult, result)
        // The last progress update reports the full size.
        assertEquals(served.sizeBytes, progress.last().bytesDownloaded)
    }

    @Test
    fun aCorruptedFileIsRefusedBySha256() {
        // Adds 1 to the middle byte of a copy, wrapping through toByte. The size is unchanged, so
        // only the hash disagrees.
        served.bytes = served.bytes.copyOf().also { it[it.size / 2] = (it[it.size / 2] + 1).toByte() }
        assertEquals(VerificationResult.FailedResult(VerificationError.HASH_MISMATCH), downloadAndVerify().first)
    }

    @Test
    fun aFileOfAnotherSizeIsRefused() {
        // Drops the last 100 bytes, so the size no longer matches.
        served.bytes = served.bytes.copyOf(served.bytes.size - 100)
        assertEquals(VerificationResult.FailedResult(VerificationError.SIZE_MISMATCH), downloadAndVerify().first)
    }

    @Test
    fun aVipReleaseIsRefusedToAFreeAccount() = runBlocking {
        val downloader = ApkDownloader(HubApplication.instance)
        // The login state is passed as an argument. The premium app is denied with NO_ENTITLEMENT
        // and the reader is granted, while a signed-out call gets NOT_LOGGED_IN.
        assertEquals(EntitlementResult.Denied(ErrorCode.NO_ENTITLEMENT), downloader.checkEntitlement("app_premium_ocr", isLoggedIn = true))
        assertEquals(EntitlementResult.EntitlementGranted, downloader.checkEntitlement("app_reader", isLoggedIn = true))
        assertEquals(EntitlementResult.Denied(ErrorCode.NOT_LOGGED_IN), downloader.checkEntitlement("app_reader", isLoggedIn = false))
    }
}
