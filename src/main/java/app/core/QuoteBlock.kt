package app.core

/** A review body's quote and who said it (source). */
data class QuoteBlock(val text: String, val source: String?) : ReviewBlock()
