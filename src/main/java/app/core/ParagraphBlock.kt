package app.core

/** A review body's paragraph. */
data class ParagraphBlock(val text: String) : ReviewBlock()
