package app.core

/** The check a downloaded APK failed, in the order verifyApk runs them. */
enum class VerificationError {
    SIZE_MISMATCH,
    HASH_MISMATCH,
    PACKAGE_NAME_MISMATCH,
    SIGNATURE_MISMATCH,
    INCOMPATIBLE_MIN_SDK,
    INCOMPATIBLE_ABI,
}
