/*
 * Turns snapshot JSON into a total, a per-key counts map and a checksum, and uses a default for
 * each absent field instead of failing.
 */
package com.landario.hub.data.model

import org.json.JSONObject

data class SnapshotMetadata(
    val totalItems: Int,
    val counts: Map<String, Int>,
    val checksum: String
) {
    companion object {
        fun fromJson(o: JSONObject): SnapshotMetadata {
            // A missing counts object gives an empty map. A value that cannot be read as a number
            // is stored as 0, so {"a":"x"} gives a=0.
            val countsObj = o.optJSONObject("counts") ?: JSONObject()
            val counts = mutableMapOf<String, Int>()
            countsObj.keys().forEach { k -> counts[k] = countsObj.optInt(k, 0) }
            return SnapshotMetadata(
                totalItems = o.optInt("totalItems", 0),
                counts = counts,
                checksum = o.optString("checksum", "")
            )
        }
    }
}
