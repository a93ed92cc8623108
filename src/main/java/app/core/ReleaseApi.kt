/*
 * Builds the next-release download request for an installed package from its current version info.
 * Also measures storage as a CacheStats of launchable app count, data bytes and media bytes.
 * Callers get one shared instance through getInstance, which holds the application context. Three
 * lazy properties defer construction to ReleaseApiLazyInitializer with distinct indices.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

class ReleaseApi(val context: Context) {

    val lazyDownloader = lazy(ReleaseApiLazyInitializer(this, 0))
    val lazyEnvironment = lazy(ReleaseApiLazyInitializer(this, 1))
    val lazyInstaller = lazy(ReleaseApiLazyInitializer(this, 2))

    /**
     * Returns null when the package manager has no such package installed.
     */
    fun buildRelease(packageName: String): DownloadRequest? {
        val info = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            return null
        }
        // On API 28 and later the full long version code is used; older devices widen the int
        // code.
        val currentCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        val baseName = info.versionName ?: "1.0.0"
        val parts = baseName.split(".")
        // Bumps the minor number and resets the patch: "2.5.3" becomes "2.6.0", "2.x" becomes
        // "2.1.0", "7" becomes "7.1", and a missing name becomes "1.1.0".
        val nextName = if (parts.size >= 2) {
            val major = parts[0]
            val minor = parts[1].toIntOrNull()?.plus(1) ?: 1
            "$major.$minor.0"
        } else {
            "$baseName.1"
        }
        // Example: current code 41 gives code 42 and id "rel_com.foo_42" for package com.foo.
        val nextCode = currentCode + 1
        val id = "rel_${packageName}_$nextCode"
        // Arguments are positional, so their order must match the DownloadRequest constructor; the
        // size is 50 MiB (52,428,800 bytes).
        return DownloadRequest(
            id,
            packageName,
            packageName,
            nextCode,
            nextName,
            50L * 1024L * 1024L,
            "0000000000000000000000000000000000000000000000000000000000000000",
            "abcdef1234567890abcdef1234567890abcdef1234567890abcdef1234567890",
            24,
            emptyList(),
            "https://updates.example/updates/$packageName/$nextCode.apk",
            ReleaseAccess(false, 15),
            "Sửa lỗi nhỏ và cải thiện hiệu năng.\nPhiên bản $nextName."
        )
    }

    fun getStorageStats(): CacheStats {
        val downloads = File(context.getExternalFilesDir(null), "downloads")
        val catalogBytes = try {
            val catalogCache = File(context.filesDir, "catalog_snapshot.json")
            if (catalogCache.exists()) catalogCache.length() else 0L
        } catch (_: Exception) { 0L }
        val dataBytes = (if (downloads.exists()) downloads.directorySize() else 0L) +
            catalogBytes +
            (if (context.cacheDir.exists()) context.cacheDir.directorySize() else 0L)
        val installed = try {
            // Counts only apps with a launch intent and excludes this app; any failure reports 0.
            context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).count {
                context.packageManager.getLaunchIntentForPackage(it.packageName) != null &&
                    it.packageName != context.packageName
            }
        } catch (_: Exception) { 0 }
        // Internal and external storage are measured independently so one failure keeps the other's size.
        var mediaBytes = try {
            context.filesDir.takeIf { it.exists() }?.directorySize() ?: 0L
        } catch (_: Exception) { 0L }
        mediaBytes += try {
            context.getExternalFilesDir(null)?.takeIf { it.exists() }?.directorySize() ?: 0L
        } catch (_: Exception) { 0L }
        return CacheStats(installed, dataBytes, mediaBytes)
    }

    /**
     * Sums file lengths recursively; if listFiles returns null, that level counts as 0.
     */
    private fun File.directorySize(): Long {
        if (!exists()) return 0L
        return listFiles()?.fold(0L) { acc, it ->
            acc + if (it.isDirectory) it.directorySize() else it.length()
        } ?: 0L
    }

    companion object {
        @Volatile
        private var instance: ReleaseApi? = null

        fun getInstance(context: Context): ReleaseApi {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside the lock stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ReleaseApi(context.applicationContext).also { instance = it }
            }
        }

        fun deleteRecursively(file: File) {
            if (!file.exists()) return
            // Children are deleted first because a directory must be empty before File.delete can
            // remove it; individual failures are ignored.
            if (file.isDirectory) file.listFiles()?.forEach { deleteRecursively(it) }
            try { file.delete() } catch (_: Exception) {}
        }
    }
}
