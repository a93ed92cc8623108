/*
 * Exposes a single shared untyped three-argument function value to Java callers.
 */
package app.core

object ComposeLambdas {
    // Shared three-argument function instance
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val instance: (Any?, Any?, Any?) -> Any? = ThreeArgLambda as (Any?, Any?, Any?) -> Any?
}
