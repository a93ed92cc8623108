package app.core

/** A locked feature row and what unlocks it. */
data class VipRenderSpec(val requirement: VipRequirement) : FeatureRenderSpec()
