/*
 * Builds an app record from a JSON object, filling absent fields with fixed defaults and deriving
 * the VIP and free flags from capability strings.
 */
package com.landario.hub.data.model

import org.json.JSONObject

/**
 * Flag defaults read earlier parameters: capability "premium-export" gives isVip true, isFree
 * false and hasVipFeatures true unless passed explicitly.
 */
data class AppEntity @JvmOverloads constructor(
    val appId: String,
    val name: String,
    val packageName: String,
    val version: String,
    val capabilities: List<String>,
    val minSdk: Int,
    val abi: List<String>,
    val state: String,
    val description: String = "",
    val isVip: Boolean = capabilities.any { it.contains("vip") } || capabilities.any { it.contains("premium") },
    val isFree: Boolean = !isVip,
    val hasVipFeatures: Boolean = isVip
) {
    companion object {
        fun fromJson(o: JSONObject): AppEntity {
            // A missing compatibility object becomes empty, so minSdk falls back to 21 and abi to
            // arm64-v8a.
            val compat = o.optJSONObject("compatibility") ?: JSONObject()
            val caps = o.optJSONArray("capabilities")?.let { arr ->
                (0 until arr.length()).map { arr.getString(it) }
            } ?: emptyList()

            val abiArr = compat.optJSONArray("abi")?.let { arr ->
                (0 until arr.length()).map { arr.getString(it) }
            } ?: listOf("arm64-v8a")

            // getString throws JSONException when appId or name is absent; flags are left to
            // derive from caps.
            return AppEntity(
                appId       = o.getString("appId"),
                name        = o.getString("name"),
                packageName = o.optString("packageName", ""),
                version     = o.optString("version", "1.0.0"),
                capabilities = caps,
                minSdk      = compat.optInt("minSdk", 21),
                abi         = abiArr,
                state       = o.optString("state", "published"),
                description = o.optString("description", "")
            )
        }
    }
}
