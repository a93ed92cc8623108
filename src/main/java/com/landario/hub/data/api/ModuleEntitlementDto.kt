/*
 * Only type is required; moduleId and both timestamps default to null when omitted.
 */
package com.landario.hub.data.api

data class ModuleEntitlementDto(
    val type: String,
    val moduleId: String? = null,
    val grantedAt: String? = null,
    val expiresAt: String? = null,
)
