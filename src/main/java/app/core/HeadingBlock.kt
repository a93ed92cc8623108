/*
 * Review block holding a heading's text and its level number.
 */
package app.core

data class Heading(val level: Int, val text: String) : ReviewBlock()
