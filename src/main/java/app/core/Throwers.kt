package app.core

// The throw helpers that the copies call where the libraries throw directly.

object Assertions {
    @JvmStatic fun badArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun badState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun fail(cause: Throwable): Nothing = throw AssertionError(cause)
    @JvmStatic fun failWith(cause: Throwable): Nothing = throw AssertionError(cause)
}

object ErrorLogger {
    @JvmStatic fun error(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun report(cause: Throwable) = cause.printStackTrace()
}

object Failures {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object Unreachable {
    @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun unreachable(message: String, value: Any?): Nothing = throw IllegalArgumentException(message + value)
}

fun fail(message: String): Nothing = throw IllegalStateException(message)
fun failWith(message: String, value: Any?): Nothing = throw IllegalStateException(message + value)
fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)
fun failProtocol(message: String): Nothing = throw java.io.IOException(message)
fun reportError(message: String, value: Any?): Nothing = throw IllegalStateException(message + value)
