package app.core

/** A review body's image: its caption, a further detail and the label drawn in its placeholder (the asset id). */
data class ImageBlock(val caption: String, val detail: String?, val label: String) : ReviewBlock()
