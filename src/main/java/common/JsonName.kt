package common

/** The JSON field name of a DTO property: gson's own annotation. */
typealias JsonName = com.google.gson.annotations.SerializedName
