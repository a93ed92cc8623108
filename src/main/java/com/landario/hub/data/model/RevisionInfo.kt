/*
 * Builds a revision record from JSON. Version, timestamp and operator are required, so getInt and
 * getString throw JSONException when any of them is absent.
 */
package com.landario.hub.data.model

import org.json.JSONObject

data class RevisionInfo(
    val version: Int,
    val timestamp: String,
    val operator: String,
    val signature: String,
    val itemCount: Int,
    val checksum: String
) {
    companion object {
        /**
         * When missing, signature and checksum default to empty strings and itemCount defaults to
         * zero.
         */
        fun fromJson(o: JSONObject): RevisionInfo = RevisionInfo(
            version = o.getInt("version"),
            timestamp = o.getString("timestamp"),
            operator = o.getString("operator"),
            signature = o.optString("signature", ""),
            itemCount = o.optInt("itemCount", 0),
            checksum = o.optString("checksum", "")
        )
    }
}
