package app.core

/** The feature row render specs that carry nothing. */
object RenderSpecs {
    /** The feature can be opened. */
    object OpenAvailable : FeatureRenderSpec()
}
