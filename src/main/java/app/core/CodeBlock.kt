package app.core

/** A review body's code sample. */
data class CodeBlock(val language: String, val code: String) : ReviewBlock()
