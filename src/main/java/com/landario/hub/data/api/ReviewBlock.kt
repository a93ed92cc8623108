/*
 * Models a review's content blocks as five closed kinds; Gson converts every ReviewBlock through
 * ReviewBlockAdapter, so a new subclass must also be handled there.
 */
package com.landario.hub.data.api

import com.google.gson.annotations.JsonAdapter

/**
 * Sealed hierarchy of review content blocks.
 */
@JsonAdapter(ReviewBlockAdapter::class)
sealed class ReviewBlock {

	data class Heading(val level: Int, val text: String) : ReviewBlock()

	data class Paragraph(val text: String) : ReviewBlock()

	data class Quote(val text: String, val attribution: String? = null) : ReviewBlock()

	data class Code(val language: String, val code: String) : ReviewBlock()

	data class Image(val assetId: String, val caption: String? = null) : ReviewBlock()
}
