package app.core

/**
 * requiresAuth defaults to true, so a gate needs sign-in unless set false.
 */
data class FeatureGate(
    val featureId: String,
    val displayName: String,
    val displayNameRes: Int,
    val entitlement: CertificatePins,
    val requiresAuth: Boolean = true
)
