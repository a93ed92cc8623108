/*
 * Describes one catalog module: version, size, digests, ownership and visibility flags,
 * compatibility and download URL.
 */
package com.landario.hub.data.api

/**
 * Only the trailing fields have defaults, so constructor calls may omit local-install and update
 * data; state then reads "OK".
 */
data class GameModuleDto(
    val moduleId: String,
    val title: String,
    val version: String,
    val versionCode: Int,
    val sizeBytes: Long,
    val sha256: String,
    val signingCertSha256: String,
    val entitlement: String,
    val isOwned: Boolean,
    val isHidden: Boolean,
    val isWithdrawn: Boolean,
    val compatibility: ModuleCompatibilityDto,
    val downloadUrl: String,
    val contentHandleRequired: Boolean,
    val isLocal: Boolean = false,
    val installedVersionCode: Int? = null,
    val updateAvailable: Boolean = false,
    val latestVersion: String? = null,
    val latestVersionCode: Int? = null,
    val state: String = "OK"
)
