/*
 * Holds HTTP headers as one flat array of alternating names and values, where pair i sits at 2i
 * and 2i + 1. Index-based accessors, lookup, iteration and equality all work on that layout, which
 * assumes an even array length.
 */
package app.core

import kotlin.text.equals
import okhttp3.internal.isSensitiveHeader

class Headers(@JvmField val namesAndValues: Array<String>) : Iterable<Pair<String, String>> {
  fun get(name: String): String? {
    // Scans from the last pair backwards, so the last header with a matching name wins. Names are
    // compared ignoring case.
    for (i in namesAndValues.size - 2 downTo 0 step 2) {
      if (name.equals(namesAndValues[i], ignoreCase = true)) {
        return namesAndValues[i + 1]
      }
    }
    return null
  }
  fun name(index: Int): String = namesAndValues[index * 2]
  fun newBuilder(): HeadersBuilder {
    val builder = HeadersBuilder(3)
    (builder.state as ArrayList<String>).addAll(namesAndValues)
    return builder
  }

  fun value(index: Int): String = namesAndValues[index * 2 + 1]
  /**
   * Equality and hashing use the exact array contents. Names differing only in case, or the same
   * pairs in a different order, are not equal.
   */
  override fun equals(other: Any?): Boolean = other is Headers && namesAndValues.contentEquals(other.namesAndValues)
  override fun hashCode(): Int = namesAndValues.contentHashCode()
  override fun iterator(): Iterator<Pair<String, String>> {
    return Array(size()) { name(it) to value(it) }.iterator()
  }

  fun size(): Int = namesAndValues.size / 2
  override fun toString(): String = buildString {
    for (i in 0 until size()) {
      val name = name(i)
      var value = value(i)
      // Values of headers that isSensitiveHeader reports are masked, so toString output can be
      // logged without exposing them.
      append(name).append(": ").append(if (isSensitiveHeader(name)) "██" else value).append("\n")
    }
  }
}
