package app.core

/** What a game's feature row is: the base feature (BaseFeatureKind) or the VIP one (VipFeatureKind). */
sealed class FeatureKind

/** The base feature: open the app, always available. */
object BaseFeatureKind : FeatureKind()

/** The advanced VIP feature: open only with VIP, an owned module or a purchase. */
object VipFeatureKind : FeatureKind()
