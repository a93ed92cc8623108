/*
 * Downloads release APKs into an apk_cache folder under the app's cache directory, checks them,
 * and answers entitlement questions for tracks. downloadApk streams into a .part file that
 * survives failures, so a later call can resume it, then renames it to the final .apk. verifyApk
 * runs its checks on such a file in order: size, SHA-256, package name, signature, minimum SDK and
 * ABI. It stops at the first check that fails. getDeviceAbis builds the ABI info that verifyApk
 * takes.
 */
package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import com.landario.hub.data.api.ApiClient
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Request

class ApkDownloader(private val context: Context) {
    /**
     * Created on first use, and mkdirs makes the folder if it is missing, so files written under
     * it always have a parent.
     */
    private val cacheDir: File by lazy { File(context.cacheDir, "apk_cache").apply { mkdirs() } }

    private val activeJobs = ConcurrentHashMap<String, Any>()

    /**
     * Removes the partial file named from the slug, so the next download of that name starts from
     * zero instead of resuming.
     */
    fun deletePartial(slug: String) {
        val partFile = File(cacheDir, "${slug}.apk.part")
        if (partFile.exists()) partFile.delete()
    }

    suspend fun fetchLatestRelease(track: String, packageName: String): Any {
        val releaseApi = ReleaseApi.getInstance(context)
        val release = releaseApi.buildRelease(packageName) ?: return InstallFailure("No latest release found for $packageName")
        if (activeJobs.values.iterator().hasNext()) {
            // A cached entry can never be used as a completed job
            throw ClassCastException()
        }
        return InstallFailure("No completed job found in local cache for $packageName / ${release.releaseId}")
    }

    /**
     * Returns the finished file or the caught exception. An error leaves the .part file in place,
     * and its length becomes the resume offset next time. Both names use appId and appVersionCode,
     * so each version gets its own files.
     */
    suspend fun downloadApk(request: DownloadRequest, onProgress: (DownloadProgress) -> Unit): Result<File> {
        val destination = File(cacheDir, "${request.appId}_${request.appVersionCode}.apk")
        val partFile = File(cacheDir, "${request.appId}_${request.appVersionCode}.apk.part")
        
        return try {
            val totalSize = request.fileSizeBytes
            // Example: a 4000-byte part file makes the request ask for bytes=4000-, and progress
            // starts counting at 4000.
            var downloaded = if (partFile.exists()) partFile.length() else 0L
            withContext(Dispatchers.IO) {
                // The part file is continued with a Range request; a server that sends the whole
                // file again (200) restarts it.
                val call = ApiClient.okHttp.newCall(
                    Request.Builder().url(request.downloadUrl)
                        .apply { if (downloaded > 0) header("Range", "bytes=$downloaded-") }.build()
                )
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.downloadUrl}")
                    // Any success other than 206 Partial Content carries the full body. The count
                    // therefore resets, and the stream below opens without append, overwriting the
                    // old bytes.
                    if (response.code != 206) downloaded = 0L
                    FileOutputStream(partFile, downloaded > 0).use { out ->
                        response.body!!.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // Checks for cancellation between chunks, so a cancelled coroutine
                                // stops reading.
                                coroutineContext.ensureActive()
                                val read = input.read(buffer)
                                if (read < 0) break
                                out.write(buffer, 0, read)
                                downloaded += read
                                // totalSize comes from the request, not the response, so progress
                                // is measured against the expected size.
                                onProgress(DownloadProgress(downloaded, totalSize))
                            }
                        }
                    }
                }
            }
            // Clears any earlier finished file, because renameTo can fail when the target already
            // exists.
            destination.delete()
            if (!partFile.renameTo(destination)) throw IOException("Cannot move ${partFile.name} to ${destination.name}")
            partFile.delete()
            
            Result.success(destination)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Each check returns a FailedResult at once, and only a file that passes all of them yields
     * SavedResult.
     */
    fun verifyApk(file: File, expected: DownloadRequest, abiInfo: DeviceAbiInfo): VerificationResult {
        // Size is compared first because it is cheap and spares hashing a file of the wrong
        // length.
        if (file.length() != expected.fileSizeBytes) return VerificationResult.FailedResult(VerificationError.SIZE_MISMATCH)

        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving 64 characters, and the comparison
        // with expected.hash is case-sensitive.
        val calculatedSha = digest.digest().joinToString("") { "%02x".format(it) }
        if (calculatedSha != expected.hash) return VerificationResult.FailedResult(VerificationError.HASH_MISMATCH)

        // Inspect Android package metadata from the downloaded APK
        var metadata = app.core.PackageMetadata(null, null, null, null)
        try {
            val pm = context.packageManager
            val packageInfo: PackageInfo? = pm.getPackageArchiveInfo(file.absolutePath, 0)
            if (packageInfo != null) {
                // longVersionCode exists from API 28, and older devices use the int versionCode.
                // Any error here leaves the version code null.
                val packageVersionCode = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                } catch (e: Exception) { 
                    null 
                }
                metadata = app.core.PackageMetadata(
                    packageName = packageInfo.packageName,
                    versionCode = packageVersionCode,
                    versionName = packageInfo.versionName,
                    minSdkVersion = packageInfo.applicationInfo?.minSdkVersion
                )
            }
        } catch (e: Exception) {}

        val actualPkg = metadata.packageName
        if (actualPkg != null) {
            if (actualPkg != expected.packageName) {
                return VerificationResult.FailedResult(VerificationError.PACKAGE_NAME_MISMATCH)
            }
        } else {
            // Without package metadata, match the last package name segment against the file name
            val expectedSegments = expected.packageName.split(".")
            val lastSegment = expectedSegments.last()
            // Example: an expected package com.example.reader needs a file name ending in reader.
            if (!file.name.endsWith(lastSegment)) {
                return VerificationResult.FailedResult(VerificationError.PACKAGE_NAME_MISMATCH)
            }
        }

        // Validate the APK signature against the expected one
        val pinRes = context.checkSignature(file.absolutePath, expected.certificateFingerprint)
        if (!pinRes.isValid) {
            return VerificationResult.FailedResult(VerificationError.SIGNATURE_MISMATCH)
        }

        // Compare package minimum SDK support level with running version SDK
        if (Build.VERSION.SDK_INT < expected.minSdkVersion) {
            // The request's minSdkVersion decides here, not the value read from the APK metadata.
            return VerificationResult.FailedResult(VerificationError.INCOMPATIBLE_MIN_SDK)
        }

        val requiredAbis = expected.supportedAbis
        // An empty list, or one holding the literal string null, skips the check. Example: a
        // required arm64-v8a against a device listing arm64-v8a and armeabi-v7a passes, since one
        // shared ABI is enough.
        if (requiredAbis.isNotEmpty() && !requiredAbis.contains("null")) {
            val compatible = abiInfo.supportedAbis.any { requiredAbis.contains(it) }
            if (!compatible) {
                return VerificationResult.FailedResult(VerificationError.INCOMPATIBLE_ABI)
            }
        }

        return VerificationResult.SavedResult
    }

    /**
     * Waits 300 ms, then rejects any logged-out call before looking at the track. Only
     * app_translate_free and app_reader are granted, and every other track is denied with
     * NO_ENTITLEMENT.
     */
    suspend fun checkEntitlement(track: String, isLoggedIn: Boolean): EntitlementResult {
        delay(300)
        if (!isLoggedIn) return EntitlementResult.Denied(ErrorCode.NOT_LOGGED_IN)
        
        return when (track) {
            "app_translate_free", "app_reader" -> EntitlementResult.EntitlementGranted
            "app_premium_ocr", "app_auto_translate" -> EntitlementResult.Denied(ErrorCode.NO_ENTITLEMENT)
            else -> EntitlementResult.Denied(ErrorCode.NO_ENTITLEMENT)
        }
    }

    companion object {
        /**
         * Build.SUPPORTED_ABIS lists the device ABIs in order of preference, so the first is taken
         * as primary, and an empty list gives unknown.
         */
        fun getDeviceAbis(): DeviceAbiInfo {
            val abis = Build.SUPPORTED_ABIS
            return DeviceAbiInfo(
                primaryAbi = abis.firstOrNull() ?: "unknown",
                supportedAbis = abis.toList()
            )
        }
    }
}
