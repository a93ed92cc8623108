package app.core

/**
 * The signing-lineage decision for an update: the installed and the new certificate match, differ,
 * could not be checked (LineageError), or the installed signer is unknown (UnknownSigning).
 */
sealed class VerifyResult {
    data class LineageMatch(val installedSha256: String, val newSha256: String) : VerifyResult()

    data class LineageMismatch(val installedSha256: String, val newSha256: String) : VerifyResult()

    data class LineageError(val reason: String) : VerifyResult()
}
