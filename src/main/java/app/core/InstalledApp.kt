/*
 * Settings entry pairing an app's package name with its version code.
 */
package app.core

data class Installed(
    val packageName: String,
    val versionCode: Long,
) : AbstractSettings()
