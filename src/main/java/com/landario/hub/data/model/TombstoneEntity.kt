/*
 * Parses an id, type, name and state from JSON. A missing id or type throws JSONException, while
 * an absent name becomes an empty string.
 */
package com.landario.hub.data.model

import org.json.JSONObject

data class TombstoneEntity(
    val id: String,
    val type: String,
    val name: String,
    val state: String            // defaults to withdrawn
) {
    companion object {
        fun fromJson(o: JSONObject): TombstoneEntity = TombstoneEntity(
            id = o.getString("id"),
            type = o.getString("type"),
            name = o.optString("name", ""),
            state = o.optString("state", "withdrawn")
        )
    }
}
