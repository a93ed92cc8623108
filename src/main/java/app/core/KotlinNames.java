package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

// Calls Kotlin members javac cannot reach: the hyphenated JVM names of functions that take or
// return value classes (Color, Dp, Result ...), as "Text--4IGK_g", and hidden (synthetic) ones.
final class KotlinNames {
    private static final ConcurrentHashMap<String, Method[]> METHODS = new ConcurrentHashMap<>();

    private KotlinNames() {
    }

    /**
     * Calls jvmName with args, exactly as compiled Kotlin does: the static member of target when
     * target is a Class, else target's own member. Of overloads, the first that takes the args.
     */
    static Object call(Object target, String jvmName, Object... args) {
        Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
        Method[] methods = METHODS.computeIfAbsent(owner.getName() + '.' + jvmName, key -> Arrays.stream(owner.getMethods())
                .filter(method -> method.getName().equals(jvmName)).toArray(Method[]::new));
        for (Method method : methods) {
            if (fits(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(target instanceof Class ? null : target, args);
                } catch (InvocationTargetException e) {
                    throw KotlinNames.<RuntimeException>rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new NoSuchMethodError(owner.getName() + '.' + jvmName);
    }

    /** Primitive parameters take their boxes (Method.invoke unboxes them), others any instance. */
    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
