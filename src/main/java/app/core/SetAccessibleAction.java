/*
 * PrivilegedAction that makes the held Field reflectively accessible when run. It returns null
 * because it has no result.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class SetAccessibleAction implements PrivilegedAction {
    public final Field field;

    public SetAccessibleAction(Field field) {
        this.field = field;
    }

    public final Object run() {
        this.field.setAccessible(true);
        return null;
    }
}
