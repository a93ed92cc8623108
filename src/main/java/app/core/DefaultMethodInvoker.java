/*
 * Android platform variant that posts callbacks through a MainLooperExecutor and refuses interface
 * default-method calls below API 26.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class DefaultMethodInvoker extends RetrofitPlatform {
    @Override
    public final Executor defaultCallbackExecutor() {
        return new MainLooperExecutor();
    }

    @Override
    public final Object invokeDefaultMethod(Method method, Class declaringClass, Object proxy, Object... args) throws Throwable {
        // API levels below 26 go to ComposeUtils.fail; null is returned only if that call returns.
        if (Build.VERSION.SDK_INT < 26) {
            ComposeUtils.fail("Calling default methods on API 24 and 25 is not supported");
            return null;
        }
        return super.invokeDefaultMethod(method, declaringClass, proxy, args);
    }
}
