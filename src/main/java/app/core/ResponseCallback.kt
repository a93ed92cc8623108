/*
 * Bridges a Retrofit asynchronous Callback into a suspended cancellable continuation. onFailure
 * resumes with the transport exception. For kind 0, onResponse resumes with the body of a
 * successful response and throws on an HTTP error or a null body. For any other kind, it resumes
 * with the whole Response and leaves the status unchecked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val kind: Byte
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call<Any?>, result: Response<Any?>) {
        when(kind) {
            0.toByte() -> {
                // isSuccessful on the raw response is true only for 2xx status codes.
                if (result.raw().isSuccessful) {
                    val body = result.body()
                    if (body == null) {
                        val invocation = call.request()
                        // The method stored in the request's MethodDescriptor tag is used only to
                        // name the failing call. If the tag is absent, !! throws inside the
                        // callback.
                        val method = MethodDescriptor::class.java.cast(invocation.tags[MethodDescriptor::class.java])!!
                        val ex = KotlinNullPointerException("Response from " +
                                method.method.getDeclaringClass().getName() +
                                '.' +
                                method.method.getName() +
                                " was null but response body type was declared as non-null")
                        continuation.resumeWithException(ex)
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    // Error statuses resume with HttpException wrapping the response, so the
                    // caller can read the code and error body.
                    continuation.resumeWithException(HttpException(result))
                }
            }
            else -> {
                continuation.resume(result)
            }
        }
    }
}
