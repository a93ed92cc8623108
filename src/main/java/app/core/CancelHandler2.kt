/*
 * Callback that cancels the held Retrofit call, whatever the cause.
 */
package app.core

import retrofit2.Call

class CancelHandler2(
    val call: Call<*>,
    val kind: Byte,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        this.call.cancel()
    }
}
