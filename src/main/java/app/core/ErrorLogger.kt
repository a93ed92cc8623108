package app.core

/** Reports an error that its caller handles: printed with its stack trace. */
object ErrorLogger {
    @JvmStatic
    fun report(error: Throwable) = error.printStackTrace()
}
