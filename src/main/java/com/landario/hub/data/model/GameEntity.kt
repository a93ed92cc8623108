package com.landario.hub.data.model

import org.json.JSONObject

/**
 * A game title parsed from a JSON object.
 */
data class GameEntity(
    val gameId: String,
    val title: String,
    /** Title relationship state, "standalone" by default. */
    val relationship: String,
    /** Available distribution editions; ["standard"] when none are given. */
    val editions: List<String>,
    /** Lifecycle state, "published" by default. */
    val state: String,
    /** Display ordering priority. */
    val order: Int,
    /** True when this title is freely available. */
    val isFree: Boolean = true,
    /** True when this title requires a VIP entitlement. */
    val isVip: Boolean = false,
    /** True when this title has reviews to show. */
    val hasReview: Boolean = false
) {
    companion object {
        /**
         * Throws JSONException when gameId or title is absent; every other field falls back to a
         * default.
         */
        fun fromJson(o: JSONObject): GameEntity {
            val editionsArr = o.optJSONArray("editions")
            // "standard" is used only when editions is missing or not an array. An empty array
            // stays an empty list.
            val editions = if (editionsArr != null)
                (0 until editionsArr.length()).map { editionsArr.getString(it) }
            else listOf("standard")
            return GameEntity(
                gameId       = o.getString("gameId"),
                title        = o.getString("title"),
                relationship = o.optString("relationship", "standalone"),
                editions     = editions,
                state        = o.optString("state", "published"),
                order        = o.optInt("order", 0)
                // isFree, isVip, hasReview take their data class defaults
            )
        }
    }
}
