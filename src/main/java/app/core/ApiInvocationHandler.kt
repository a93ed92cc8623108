@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import retrofit2.Call
import retrofit2.HttpServiceMethod
import retrofit2.OkHttpCall
import retrofit2.Retrofit
import retrofit2.suspendAndThrow
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

class ApiInvocationHandler(
  private val serviceCache: Retrofit,
  private val serviceInterface: Class<*>
) : InvocationHandler {
  private val defaultHandler = DefaultMethodHandler
  override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
    // cũng là class Object::class.java
    if (method.declaringClass == Any::class.java) {
      // Object methods such as equals, hashCode and toString run on the handler itself, not on the
      // proxy.
      return method.invoke(this, *args.orEmpty())
    }

    // A no-argument call may pass null args, so an empty array keeps the later indexing and
    // spreading valid.
    val args = args ?: emptyArray()

    if (method.isDefault) {
      // Default interface methods keep their own body instead of becoming calls.
      return defaultHandler.invoke(method, serviceInterface, proxy, args)
    }

    val cache = serviceCache.serviceMethodCache as ConcurrentHashMap<Method, Any>
    // Double-checked lookup lets only one thread build the HttpServiceMethod for a method, and the others reuse
    // the cached one.
    val serviceMethod = cache[method] as HttpServiceMethod<Any?, Any?>? ?: synchronized(cache) {
      cache[method] as HttpServiceMethod<Any?, Any?>? ?: (retrofit2.ServiceMethod.parseAnnotations<Any?>(serviceCache, serviceInterface, method) as HttpServiceMethod<Any?, Any?>).also { cache[method] = it }
    }
    val call = OkHttpCall(serviceMethod.requestFactory, proxy, args, serviceMethod.callFactory, serviceMethod.responseConverter)

    // With 0 the adapted result is returned directly; other values treat the last argument as the
    // caller's Continuation.
    return when (if (serviceMethod is retrofit2.HttpServiceMethod.CallAdapted<*, *>) 0 else if (serviceMethod is retrofit2.HttpServiceMethod.SuspendForResponse<*>) 1 else 2) {
      0 -> serviceMethod.adapt(call, args)

      1 -> {
        val adapted = (serviceMethod as retrofit2.HttpServiceMethod.SuspendForResponse<Any?>).callAdapter.adapt(call) as Call<Any?>
        val continuation = args[args.size - 1] as Continuation<Any?>
        // === Convert callback → coroutine ===
        try {
          // intercepted() = CPS-Continuation thành Continuation
          // thay vì resume(result) cần dispatch Main thì tự động dispatch
          val cancellable = CancellableContinuationImpl(continuation.intercepted(), 1)
          // The two suspending branches differ only in the flag, 0 or 1, passed to CancelHandler2 and ResponseCallback.
          cancellable.invokeOnCancellation(CancelHandler2(adapted, 0))
          adapted.enqueue(ResponseCallback(cancellable, 0))
          cancellable.getResult()
        } catch (e: Exception) {
          // Failures during setup go to suspendAndThrow along with the continuation.
          (suspend { e.suspendAndThrow() } as (Continuation<Any?>) -> Any?)(continuation)
        }
      }
      else -> {
        val adapted = (serviceMethod as retrofit2.HttpServiceMethod.SuspendForBody<Any?>).callAdapter.adapt(call) as Call<Any?>
        val continuation = args[args.size - 1] as Continuation<Any?>
        // === Convert callback → coroutine ===
        try {
          // intercepted() = CPS-Continuation thành Continuation
          // thay vì resume(result) cần dispatch Main thì tự động dispatch
          val cancellable = CancellableContinuationImpl(continuation.intercepted(), 1)
          cancellable.invokeOnCancellation(CancelHandler2(adapted, 1))
          adapted.enqueue(ResponseCallback(cancellable, 1))
          cancellable.getResult()
        } catch (e: Exception) {
          (suspend { e.suspendAndThrow() } as (Continuation<Any?>) -> Any?)(continuation)
        }
      }
    }
  }
}
