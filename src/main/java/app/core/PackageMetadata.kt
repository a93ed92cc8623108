package app.core

/** What the package manager reads out of a downloaded APK; all null when it can't parse it. */
data class PackageMetadata(
    val packageName: String?,
    val versionCode: Long?,
    val versionName: String?,
    val minSdkVersion: Int?,
)
