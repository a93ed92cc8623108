/*
 * Describes one release feature with its tier, availability flag, and nullable moduleId and
 * reason.
 */
package com.landario.hub.data.api

data class ReleaseFeatureDto(
    val featureId: String,
    val title: String,
    val requirement: String,
    val tier: String,
    val moduleId: String?,
    val available: Boolean,
    val reason: String?,
)
