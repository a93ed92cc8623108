/*
 * Parses a resolve response from JSON into an immutable record and exposes its outcome string
 * through four boolean checks. The checks compare exact uppercase strings, so any other value
 * leaves all four false.
 */
package com.landario.hub.data.model

import org.json.JSONObject

data class ResolveResult(
    val result: String,                      // RESOLVED, AMBIGUOUS, NOT_AVAILABLE, INCOMPATIBLE
    val contentId: String?,
    val releaseId: String?,
    val latestCompatibleReleaseId: String?,
    val errorMessage: String?
) {
    val isResolved: Boolean get() = result == "RESOLVED"
    val isAmbiguous: Boolean get() = result == "AMBIGUOUS"
    val isIncompatible: Boolean get() = result == "INCOMPATIBLE"
    val isUnavailable: Boolean get() = result == "NOT_AVAILABLE"

    companion object {
        /**
         * A missing result falls back to NOT_AVAILABLE. Missing or JSON-null ids become Kotlin
         * null, and a blank or absent errorMessage also becomes null.
         */
        fun fromJson(o: JSONObject): ResolveResult = ResolveResult(
            result = o.optString("result", "NOT_AVAILABLE"),
            contentId = if (o.isNull("contentId")) null else o.optString("contentId"),
            releaseId = if (o.isNull("releaseId")) null else o.optString("releaseId"),
            latestCompatibleReleaseId = if (o.isNull("latestCompatibleReleaseId")) null else o.optString("latestCompatibleReleaseId"),
            errorMessage = o.optString("errorMessage", "").ifBlank { null }
        )
    }
}
