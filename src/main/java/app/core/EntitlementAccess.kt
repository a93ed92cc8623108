package app.core

/** EntitlementService.fetchEntitlements' answer for one module (or "free"). */
sealed class EntitlementAccess {
    data object Granted : EntitlementAccess()

    data class Denied(val code: String) : EntitlementAccess()

    /** No answer: the entitlements could not be fetched. */
    data object None : EntitlementAccess()
}
