package com.landario.hub.data.model

import org.json.JSONObject

/**
 * A content item parsed from a JSON object.
 */
data class ContentEntity(
    val contentId: String,
    /** Parent content ID. May be null. */
    val parentId: String?,
    /** Content type string, "module" by default. */
    val type: String,
    /** Schema of the manifest format, "mvpacks-v1" by default. */
    val schema: String,
    /** Language code, "vi" by default. */
    val language: String,
    /** Human-readable display name. */
    val title: String,
    /** Lifecycle state, "published" by default. */
    val state: String,
    /** True when the item is flagged as having a capability that is not recognized. */
    val unknownCapability: Boolean = false
) {
    companion object {
        /**
         * Throws JSONException when contentId is absent. isNull is true for both a missing key and
         * a JSON null, so either gives a null parentId; optString alone could turn a JSON null
         * into the text "null".
         */
        fun fromJson(o: JSONObject) = ContentEntity(
            contentId          = o.getString("contentId"),
            parentId           = if (o.isNull("parentId")) null else o.optString("parentId"),
            type               = o.optString("type", "module"),
            schema             = o.optString("schema", "mvpacks-v1"),
            language           = o.optString("language", "vi"),
            title              = o.optString("title", ""),
            state              = o.optString("state", "published"),
            unknownCapability  = o.optBoolean("unknownCapability", false)
        )
    }
}
