/*
 * Describes one feature's id, display name, kind and whether it needs login.
 */
package app.core

data class FeatureGate(
    val featureId: String,
    val displayName: String,
    val displayNameRes: Int,
    val kind: FeatureKind,
    val requiresAuth: Boolean = true
)
