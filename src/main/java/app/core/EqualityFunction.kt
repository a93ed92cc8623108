/*
 * Compares two values with Kotlin structural equality, so null equals only null.
 */
package app.core

object EqualityFunction : (Any?, Any?) -> Boolean {
  override fun invoke(left: Any?, right: Any?): Boolean = left == right
}
