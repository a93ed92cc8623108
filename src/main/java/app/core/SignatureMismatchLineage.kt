package app.core

/** The installed package is signed by another certificate than the expected one. */
data class SignatureMismatchLineage(val installedSha256: String, val expectedSha256: String)
