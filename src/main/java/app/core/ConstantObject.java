/*
 * Singleton SealedValue where any ConstantObject equals any other, with a hash fixed by the class
 * itself.
 */
package app.core;

public final class ConstantObject extends SealedValue {
    public static final ConstantObject INSTANCE = new ConstantObject();

    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof ConstantObject);
    }

    public final int hashCode() {
        return ConstantObject.class.hashCode();
    }
}
