/*
 * Pairs a reflected Method with a read-only view of its parameters and prints them as
 * class.method() followed by the list.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodDescriptor {
    public final Method method;
    public final List parameters;

    public MethodDescriptor(Method method, ArrayList parameters) {
        this.method = method;
        // The view wraps the list without copying it, so later changes to the ArrayList show
        // through.
        this.parameters = Collections.unmodifiableList(parameters);
    }

    public final String toString() {
        return String.format("%s.%s() %s", this.method.getDeclaringClass().getName(), this.method.getName(), this.parameters);
    }
}
