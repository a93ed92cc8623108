package com.landario.hub.data.api

import app.core.q00

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class EntitlementsResponse(
    @field:q00("FREE") val free: Boolean = false,
    @field:q00("VIP") val vip: Boolean = false,
    val vipExpiresAt: String? = null,
    val accountId: String? = null,
    val modules: List<ModuleEntitlementDto> = emptyList()
)
