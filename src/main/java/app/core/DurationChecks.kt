package app.core

/**
 * Where the compiled code checked each timeout. okhttp3 checks them itself when HttpClient(builder)
 * sets them (a negative or too large timeout throws there), so nothing is left to check here.
 */
object DurationChecks {
    fun check() = Unit
}
