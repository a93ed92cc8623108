/*
 * Groups four nullable APK fields: package name, version code, version name and minimum SDK.
 */
package app.core

data class ApkInspectionResult(
  val packageName: String?,
  val versionCode: Long?,
  val versionName: String?,
  val minSdkVersion: Int?
)
