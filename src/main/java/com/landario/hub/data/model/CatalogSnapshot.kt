/*
 * Parses a catalog snapshot from JSON and assesses its items against a client's capabilities and
 * device. fromJson reads the top-level fields, collects the entity arrays and hands each element
 * to that entity's own fromJson. The two assessment methods only read the parsed lists and return
 * one result per assessed item.
 */
package com.landario.hub.data.model

import org.json.JSONArray
import org.json.JSONObject

// ─── Snapshot models ───

data class CatalogSnapshot(
    val version: Int,
    val timestamp: String,
    val operator: String,
    val signature: String,
    val apps: List<AppEntity>,
    val games: List<GameEntity>,
    val content: List<ContentEntity>,
    val tombstones: List<TombstoneEntity>,
    val metadata: SnapshotMetadata,
    val canonicalPayload: String
) {
    companion object {
        fun fromJson(o: JSONObject): CatalogSnapshot {
            // A missing entities object or missing array becomes an empty list, so a snapshot may
            // hold no items; version, timestamp, operator, signature and metadata use get calls
            // that throw JSONException when absent.
            val entities = o.optJSONObject("entities") ?: JSONObject()
            val apps = (entities.optJSONArray("apps") ?: JSONArray()).mapObjects { AppEntity.fromJson(it) }
            val games = (entities.optJSONArray("games") ?: JSONArray()).mapObjects { GameEntity.fromJson(it) }
            val content = (entities.optJSONArray("content") ?: JSONArray()).mapObjects { ContentEntity.fromJson(it) }
            // Tombstones are read from the top level, not from inside entities.
            val tombstones = (o.optJSONArray("tombstones") ?: JSONArray()).mapObjects { TombstoneEntity.fromJson(it) }
            return CatalogSnapshot(
                version = o.getInt("version"),
                timestamp = o.getString("timestamp"),
                operator = o.getString("operator"),
                signature = o.getString("signature"),
                apps = apps,
                games = games,
                content = content,
                tombstones = tombstones,
                metadata = SnapshotMetadata.fromJson(o.getJSONObject("metadata")),
                canonicalPayload = o.optString("canonicalPayload", "")
            )
        }

        /**
         * Builds the list by index and calls getJSONObject for each element, so any non-object
         * element throws; a null receiver returns an empty list.
         */
        private fun <T> JSONArray?.mapObjects(transform: (JSONObject) -> T): List<T> {
            if (this == null) return emptyList()
            return List(length()) { transform(getJSONObject(it)) }
        }
    }

    /** Assesses whether each app, game and content item uses only the given core capabilities. */
    fun capabilityState(coreCapabilities: Set<String>): List<CapabilityAssessment> {
        // Blank capability strings are ignored: core {"net"} with capabilities ["net", "camera",
        // ""] leaves ["camera"] and marks the app UNSUPPORTED_CAPABILITY. Games are always
        // RESOLVED, and results list apps, then games, then content.
        return apps.map { app ->
            val unsupported = app.capabilities.filter { it !in coreCapabilities && it.isNotBlank() }
            CapabilityAssessment(
                app.appId, "app", app.name,
                if (unsupported.isNotEmpty()) ItemCapabilityState.UNSUPPORTED_CAPABILITY else ItemCapabilityState.RESOLVED,
                if (unsupported.isNotEmpty()) "Capability không hỗ trợ: ${unsupported.joinToString(", ")}" else null
            )
        } + games.map { g ->
            CapabilityAssessment(g.gameId, "game", g.title, ItemCapabilityState.RESOLVED, null)
        } + content.map { c ->
            val supported = !c.unknownCapability && (c.schema.isBlank() || c.schema in coreCapabilities)
            // Content is unsupported when flagged with an unknown capability or when its non-blank
            // schema is not in the core set; its item type comes from the content's own type
            // field.
            CapabilityAssessment(
                c.contentId, c.type, c.title,
                if (supported) ItemCapabilityState.RESOLVED else ItemCapabilityState.UNSUPPORTED_CAPABILITY,
                if (!supported) "Schema/contentType không hỗ trợ" else null
            )
        }
    }

    /** Assesses whether each app fits the client's SDK level and ABIs. */
    fun compatibilityState(clientSdkLevel: Int, clientAbi: Set<String>): List<CompatibilityAssessment> {
        return apps.map { app ->
            val sdkOk = clientSdkLevel >= app.minSdk
            // An empty ABI list accepts any device, otherwise one shared ABI is enough; the SDK
            // check is inclusive, so minSdk 24 on SDK 24 passes.
            val abiOk = app.abi.isEmpty() || app.abi.any { it in clientAbi }
            val state = if (sdkOk && abiOk) ItemCompatibilityState.COMPATIBLE else ItemCompatibilityState.INCOMPATIBLE_VERSION
            // When both checks fail, the reason reports only the SDK requirement.
            val reason = when {
                !sdkOk -> "Yêu cầu Android ${app.minSdk}+ (thiết bị: $clientSdkLevel)"
                !abiOk -> "ABI không tương thích: ${app.abi.joinToString(", ")}"
                else -> null
            }
            CompatibilityAssessment(app.appId, "app", app.name, state, reason)
        }
    }
}
