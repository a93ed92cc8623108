package app.core

/**
 * One release to download, verify and install: where to fetch it and what the file must be (size,
 * SHA-256, signing certificate SHA-256, minimum SDK, ABIs), with its access rule.
 */
data class DownloadRequest(
    val releaseId: String,
    val appId: String,
    val packageName: String,
    val appVersionCode: Long,
    val releaseVersionName: String,
    val fileSizeBytes: Long,
    val hash: String,
    val certificateFingerprint: String,
    val minSdkVersion: Int,
    val supportedAbis: List<String>,
    val downloadUrl: String,
    val accessConfig: ReleaseAccess,
    val changelog: String? = null,
)
