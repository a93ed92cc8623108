package app.core

/** Failures that must not happen: they throw AssertionError. */
object Assertions {
    @JvmStatic
    fun fail(cause: Throwable): Nothing = throw AssertionError(cause)
}
