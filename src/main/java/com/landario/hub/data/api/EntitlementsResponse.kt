/*
 * Holds the entitlement payload, mapping the upper-case JSON keys "FREE" and "VIP" onto the two
 * tier flags.
 */
package com.landario.hub.data.api

import com.google.gson.annotations.SerializedName

data class EntitlementsResponse(
    @field:SerializedName("FREE") val free: Boolean = false,
    @field:SerializedName("VIP") val vip: Boolean = false,
    val vipExpiresAt: String? = null,
    val accountId: String? = null,
    val modules: List<ModuleEntitlementDto> = emptyList()
)
