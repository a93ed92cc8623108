/*
 * Checks for, verifies and installs app updates through the Android package manager and the system
 * installer. checkForUpdate reads the installed version, asks the repository for the latest
 * release, and compares the version names segment by segment and the version codes.
 * verifyAndInstall first compares the installed package's signing certificate with the expected
 * hashes and with the downloaded APK's certificate. It then asks the user to uninstall the current
 * package and waits for the removal. Last, it checks the file's size, SHA-256 and certificate
 * before opening the installer. The polling helpers wait for a package to appear or disappear
 * within a timeout.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.security.MessageDigest

/**
 * context is used for launching activities and the version lookup; environment supplies the
 * package manager for signature reads and the context used by the final install step.
 */
class ApkInstaller(
    val context: Context,
    private val environment: AppEnvironment,
    private val cache: ApkDownloader,
    private val repository: ReleaseApi
) {
    /**
     * Polls getPackageInfo once per second until it resolves; withTimeoutOrNull cancels the loop
     * at timeoutMs, and the null it returns becomes false.
     */
    suspend fun awaitPackageInstalled(packageName: String, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            val pm = context.packageManager
            while (true) {
                try {
                    pm.getPackageInfo(packageName, 0)
                    return@withTimeoutOrNull true
                } catch (_: PackageManager.NameNotFoundException) {
                    // not installed yet
                }
                delay(1000)
            }
            @Suppress("UNREACHABLE_CODE")
            false
        } ?: false

    /** Polls once per second until the package no longer resolves: true, or false on timeout. */
    private suspend fun awaitPackageRemoved(packageName: String, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            while (true) {
                try {
                    context.packageManager.getPackageInfo(packageName, 0)
                } catch (_: PackageManager.NameNotFoundException) {
                    return@withTimeoutOrNull true
                }
                delay(1000)
            }
            @Suppress("UNREACHABLE_CODE")
            false
        } ?: false

    /** Hands a downloaded and verified APK to the package installer. */
    fun install(file: File): InstallResult = try {
        // The authority must match the FileProvider declared for this package name, otherwise
        // getUriForFile throws and the catch returns Error.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI; NEW_TASK is required when
            // starting an activity from a non-Activity context.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        // Launching only means the installer screen was started; the outcome of the install is not
        // observed here.
        InstallResult.Launching
    } catch (e: Exception) {
        InstallResult.Error(InstallError.Failed(e.message ?: "Lỗi cài đặt"))
    }

    /**
     * Returns null when the package is not installed, has no version name, or the repository has
     * no release for it.
     */
    suspend fun checkForUpdate(installedSha256: String, packageName: String): UpdateInfo? {
        val pm = context.packageManager
        val info = try {
            pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val installedName: String = info.versionName ?: return null
        // longVersionCode exists from API 28; older releases fall back to the int versionCode.
        val installedCode: Long = if (Build.VERSION.SDK_INT >= 28) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }

        val release = repository.buildRelease(packageName) ?: return null
        val remoteName = release.releaseVersionName

        // Splits on '.', '-' and '_' and drops blank pieces, so "1.2-beta" gives [1, 2, beta].
        val parts1 = remoteName.split(".", "-", "_").filter { it.isNotBlank() }
        val parts2 = installedName.split(".", "-", "_").filter { it.isNotBlank() }
        var cmp = 0
        val maxParts = maxOf(parts1.size, parts2.size)
        // cmp ends positive when the remote name is newer, negative when older, and zero when
        // every segment matches.
        for (i in 0 until maxParts) {
            val s1 = parts1.getOrNull(i)
            val s2 = parts2.getOrNull(i)
            val n1 = s1?.toIntOrNull()
            val n2 = s2?.toIntOrNull()

            // If both segments are integers, compare numerically (handles 1.10 vs 1.9 correctly).
            if (n1 != null && n2 != null) {
                if (n1 != n2) {
                    cmp = n1.compareTo(n2)
                    break
                } else continue
            }

            // If only one side is numeric, treat numeric as "newer" in that segment.
            when {
                // Example: remote 1.2.3 vs installed 1.2.rc gives cmp 1 at the third segment.
                n1 != null && n2 == null -> {
                    cmp = 1
                    break
                }
                n1 == null && n2 != null -> {
                    cmp = -1
                    break
                }
            }

            // Fallback: lexical comparison for non-numeric segments.
            if (s1 == null && s2 != null) {
                cmp = 1
                break
            }
            // Conversely, remote 1.2-beta vs installed 1.2 gives -1.
            if (s1 != null && s2 == null) {
                cmp = -1
                break
            }
            if (s1 != null && s2 != null) {
                // String.compareTo is case-sensitive by UTF-16 code unit, so "beta" > "alpha" but
                // "Beta" < "alpha".
                val c = s1.compareTo(s2)
                if (c != 0) {
                    cmp = c
                    break
                }
            }
        }
        // Either a newer name or a higher version code is enough. Remote 1.0 with code 20 against
        // installed 2.0 with code 10 still counts as an update.
        val isNewer = cmp > 0 || release.appVersionCode > installedCode

        return if (isNewer) {
            UpdateInfo(
                packageName = packageName,
                currentVersion = installedName,
                newVersionCode = release.appVersionCode,
                newVersion = remoteName,
                newReleaseId = release.releaseId,
                changelog = release.changelog
            )
        } else null
    }

    /**
     * Returns Rejected for any lineage problem before touching the installed app. It returns
     * Cancelled or Blocked if the uninstall step does not complete, and otherwise the result of
     * the final file checks.
     */
    suspend fun verifyAndInstall(
        info: UpdateInfo,
        file: File,
        release: DownloadRequest,
        expectedSha256: String
    ): InstallEvent {
        val packageName = info.packageName
        // certificateFingerprint is what the downloaded APK's certificate is checked against,
        // while expectedSha256 is compared with the installed package's certificate.
        val expectedCertSha256 = release.certificateFingerprint

        // Signing lineage of the currently installed package.
        val installedPkg = try {
            val pm = environment.packageManager
            if (Build.VERSION.SDK_INT >= 28) {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            }
        } catch (e: Exception) { null }

        // A package that cannot be read, or has no readable signature, becomes UnknownPackage,
        // which is rejected below.
        val lineage = if (installedPkg == null) {
            UnknownPackage(packageName)
        } else {
            val sig: Signature? = if (Build.VERSION.SDK_INT >= 28) {
                val si = installedPkg.signingInfo
                if (si != null) {
                    // With multiple signers the first current signer is used; otherwise the first
                    // entry of the rotation history is used.
                    if (si.hasMultipleSigners()) si.apkContentsSigners.firstOrNull() else si.signingCertificateHistory.firstOrNull()
                } else {
                    @Suppress("DEPRECATION")
                    installedPkg.signatures?.firstOrNull()
                }
            } else {
                @Suppress("DEPRECATION")
                installedPkg.signatures?.firstOrNull()
            }

            if (sig == null) {
                UnknownPackage(packageName)
            } else {
                val md = MessageDigest.getInstance("SHA-256")
                // Produces lowercase hex with two digits per byte, so the comparison ignores case
                // to accept uppercase expected values.
                val hash = md.digest(sig.toByteArray()).joinToString("") { "%02x".format(it) }
                if (hash.equals(expectedSha256, ignoreCase = true)) {
                    SameLineage(hash)
                } else {
                    SignatureMismatchLineage(hash, expectedSha256)
                }
            }
        }

        // Computed even when the lineage has already failed; only isValid, error and actualSha256
        // are read from it.
        val newCertVerification = context.checkSignature(file.absolutePath, expectedCertSha256)

        // Only LineageMatch lets execution continue past this when; every other result returns
        // Rejected.
        when (val result = when (lineage) {
            is UnknownPackage -> UnknownSigning()
            is SignatureMismatchLineage -> VerifyResult.LineageMismatch(lineage.installedSha256, lineage.expectedSha256)
            else -> when {
                !newCertVerification.isValid -> VerifyResult.LineageError("New APK signature verification failed: ${newCertVerification.error}")
                lineage is SameLineage -> {
                    // The new APK's certificate must equal the installed one.
                    val newSha = newCertVerification.actualSha256
                    if (newSha == null) {
                        VerifyResult.LineageError("New APK cert SHA-256 null after successful verify")
                    } else {
                        val installed = lineage.installedSha256
                        if (installed.equals(newSha, ignoreCase = true)) {
                            VerifyResult.LineageMatch(installed, newSha)
                        } else {
                            VerifyResult.LineageMismatch(installed, newSha)
                        }
                    }
                }
                else -> VerifyResult.LineageError("Unexpected installed lineage state: $lineage")
            }
        }) {
            is VerifyResult.LineageError -> return Rejected("Lineage verify error: ${result.reason}")
            is VerifyResult.LineageMismatch -> {
                return Rejected(
                    "Signing cert changed — possible tampered APK. " +
                    "Installed=${result.installedSha256.take(16)}..., New=${result.newSha256.take(16)}..."
                )
            }
            is UnknownSigning -> return Rejected("Cannot verify lineage: Installed package signing unknown")
            is VerifyResult.LineageMatch -> Unit
        }

        // Ask the user to uninstall the current package, then wait up to 30 seconds.
        run {
            // ACTION_DELETE opens the system uninstall confirmation, which the user may decline.
            val delIntent = Intent(android.content.Intent.ACTION_DELETE, Uri.parse("package:$packageName")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val launched = try {
                context.startActivity(delIntent)
                true
            } catch (_: Exception) {
                false
            }

            if (!launched) {
                return InstallEvent.Cancelled
            }

            // Blocked means the package still resolved after 30 seconds, for example because the
            // dialog was dismissed.
            val uninstalled = awaitPackageRemoved(packageName, timeoutMs = 30_000L)
            if (!uninstalled) {
                return InstallEvent.Blocked()
            }
        }

        // Checks run in the order size, content hash, certificate, and the first failure is
        // returned without running the later checks.
        val verifyInstall = { f: File, r: DownloadRequest ->
            val appCtx = environment.context
            if (f.length() != r.fileSizeBytes) Failure(InstallFailureReason.SIZE_MISMATCH, "Expected ${r.fileSizeBytes}, got ${f.length()}")
            else {
                val md = MessageDigest.getInstance("SHA-256")
                f.inputStream().use { fis ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    // Reads 8 KB at a time, so the whole APK is never held in memory.
                    while (fis.read(buffer).also { bytesRead = it } != -1) { md.update(buffer, 0, bytesRead) }
                }
                val calculatedFileHash = md.digest().joinToString("") { byte -> "%02x".format(byte) }
                // The comparison is case-sensitive, so r.hash must be lowercase hex to match.
                if (calculatedFileHash != r.hash) Failure(InstallFailureReason.HASH_MISMATCH, "Expected ${r.hash}, got $calculatedFileHash")
                else {
                    val certResult = appCtx.checkSignature(f.absolutePath, r.certificateFingerprint)
                    if (certResult.isValid) {
                        val uri = FileProvider.getUriForFile(appCtx, "${appCtx.packageName}.fileprovider", f)
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/vnd.android.package-archive")
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                            // Passes the expected certificate fingerprint as an extra alongside
                            // the APK URI.
                            putExtra("com.landario.hub.expected_cert_sha256", r.certificateFingerprint)
                        }
                        // Started carries the launched intent, which the caller wraps in
                        // InstallStarted.
                        try { appCtx.startActivity(intent); Started(intent) } catch (e: Exception) { Failure(InstallFailureReason.START_FAILED, e.message ?: "Unknown") }
                    } else Failure(InstallFailureReason.SIGNATURE_MISMATCH, "Cert SHA-256 mismatch (reason=${certResult.error})")
                }
            }
        }

        // Verify the downloaded APK and launch the system installer.
        return when (val res = verifyInstall(file, release)) {
            is Started -> InstallStarted(res.intent)
            is Failure -> InstallFailed(res.failure, res.message)
            else -> Rejected("verifyApk returned Allowed without Started — install not initiated")
        }
    }
}
