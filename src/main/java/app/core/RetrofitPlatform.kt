package app.core

import java.lang.reflect.Method
import java.util.concurrent.Executor

/** retrofit 2.9's Platform (DefaultMethodInvoker is its Android half): the callback executor and default-method calls. */
abstract class RetrofitPlatform {
    abstract fun defaultCallbackExecutor(): Executor

    @Throws(Throwable::class)
    open fun invokeDefaultMethod(method: Method, declaringClass: Class<*>, obj: Any, vararg args: Any): Any? =
        DefaultMethodHandler.invoke(method, declaringClass, obj, args)
}
