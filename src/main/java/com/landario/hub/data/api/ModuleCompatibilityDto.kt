/*
 * Groups a minimum OS version string, minimum app version code and supported ABI list.
 */
package com.landario.hub.data.api

data class ModuleCompatibilityDto(
    val minOsVersion: String,
    val minAppVersionCode: Int,
    val supportedAbis: List<String>,
)
