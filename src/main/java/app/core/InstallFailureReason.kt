package app.core

/** Why the installer hand-over failed. */
enum class InstallFailureReason {
    SIZE_MISMATCH,
    HASH_MISMATCH,
    SIGNATURE_MISMATCH,
    START_FAILED,
}
