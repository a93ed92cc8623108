package app.core

/** Whether a download is allowed: granted, or denied with the reason. */
sealed class EntitlementResult {
    data object EntitlementGranted : EntitlementResult()

    data class Denied(val code: ErrorCode) : EntitlementResult()
}
