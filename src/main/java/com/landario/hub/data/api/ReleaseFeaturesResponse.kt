/*
 * Groups a release's id and app id with its list of ReleaseFeatureDto entries.
 */
package com.landario.hub.data.api

data class ReleaseFeaturesResponse(
    val releaseId: String,
    val appId: String,
    val features: List<ReleaseFeatureDto>,
)
