package app.core

/** The outcome of ApkDownloader.verifyApk: the file passed every check, or the check it failed. */
sealed class VerificationResult {
    data object SavedResult : VerificationResult()

    data class FailedResult(val reason: VerificationError) : VerificationResult()
}
