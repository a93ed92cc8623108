/*
 * Decides, for each type Gson asks about, whether an adapter factory must wrap that type. Ordinary
 * classes fall through: create returns null once validateExclusions finds each direction's
 * exclusion list empty. Anonymous and local classes, other than enums and static classes, get an
 * ExcludingAdapter built with both skip flags set. DEFAULT holds empty lists, and clone gives a
 * shallow copy that shares them.
 */
package app.core;

import com.google.gson.Gson;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements JsonAdapterFactory, Cloneable {
    public static final ClassExcluder DEFAULT;
    public List deserializationExclusions;
    public List serializationExclusions;

    static {
        ClassExcluder excluder = new ClassExcluder();
        // Both fields point at the same immutable empty list, so validateExclusions passes in
        // either direction for DEFAULT, and strategies cannot be added through these lists.
        excluder.deserializationExclusions = excluder.serializationExclusions = Collections.EMPTY_LIST;
        DEFAULT = excluder;
    }

    public static boolean isAnonymousOrLocal(Class<?> cls) {
        // Enums are let through, because enum constants with bodies are anonymous classes.
        // Static nested classes are never treated as anonymous or local.
        if (!Enum.class.isAssignableFrom(cls) && (cls.getModifiers() & Modifier.STATIC) == 0 && (cls.isAnonymousClass() || cls.isLocalClass())) {
            return true;
        }
        return false;
    }

    @Override
    public final JsonAdapter create(Gson jsonCodec, TypeDescriptor typeDescriptor) {
        Class cls = typeDescriptor.rawType;
        boolean isAnonymousOrLocal = isAnonymousOrLocal(cls);
        boolean skipSerialize;
        if (!isAnonymousOrLocal) {
            validateExclusions(true);
            skipSerialize = false;
        } else {
            skipSerialize = true;
        }
        boolean skipDeserialize;
        if (!isAnonymousOrLocal) {
            validateExclusions(false);
            skipDeserialize = false;
        } else {
            skipDeserialize = true;
        }
        // The two flags are always equal, because both come from the same isAnonymousOrLocal
        // result; for example, a top-level class gives false and false and returns null, so Gson
        // moves on to its next factory.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new ExcludingAdapter(this, skipDeserialize, skipSerialize, jsonCodec, typeDescriptor);
    }

    public final void validateExclusions(boolean serialize) {
        Iterator it = (serialize ? this.serializationExclusions : this.deserializationExclusions).iterator();
        // any configured exclusion strategy is rejected
        if (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone cannot throw here because this class implements Cloneable, so the catch
            // branch is not reached in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Assertions.fail(e);
            return null;
        }
    }
}
