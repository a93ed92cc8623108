package app.core

/** No release or completed download could be found: why. */
data class InstallFailure(val message: String)
