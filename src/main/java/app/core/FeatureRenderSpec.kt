package app.core

/** How a feature row is drawn: open (RenderSpecs.OpenAvailable) or locked with what it needs (VipRenderSpec). */
sealed class FeatureRenderSpec
