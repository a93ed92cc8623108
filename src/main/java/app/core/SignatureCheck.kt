package app.core

import android.content.Context
import android.content.pm.PackageManager

// The result types of checkSignature (CoreUtils.kt) and its PackageInfo lookup.

data class CertCheckResult(
    val isValid: Boolean,
    val actualSha256: String? = null,
    val error: SignatureError? = null,
)

enum class SignatureError {
    SIGNATURE_EXTRACTION_FAILED,
    NO_SIGNATURES_FOUND,
    INVALID_ALGORITHM,
    SIGNATURE_MISMATCH,
}

/** Looks up the PackageInfo of a package with the given flags; null when it is not installed. */
class PackageInfoLookup(private val kind: Int) : (Context, String, Int) -> Any? {
    override fun invoke(context: Context, packageName: String, flags: Int): Any? =
        try {
            context.packageManager.getPackageInfo(packageName, flags)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
}
