/*
 * Holds a review's block list, and its equality, hash and text form all derive from blocks alone.
 */
package app.core

import java.util.ArrayList

data class ReviewBody(val blocks: ArrayList<ReviewBlock>) {
  override fun toString(): String = "ReviewBody(blocks=$blocks)"

  override fun hashCode(): Int = blocks.hashCode()

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ReviewBody -> false
    blocks != other.blocks -> false
    else -> true
  }
}
