package app.core

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val kind: Byte
) : Callback2 {

    override fun onFailure(call: Call, e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, result: ApiResult) {
        when(kind) {
            0.toByte() -> {
                if (result.rawResponse.isSuccessful) {
                    val body = result.body
                    if (body == null) {
                        val invocation = call.request()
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
                    continuation.resumeWithException(ApiException(result))
                }
            }
            else -> {
                continuation.resume(result)
            }
        }
    }
}
