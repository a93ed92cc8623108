/*
 * Gathers small static helpers: applying a function to a value read from an unsigned array slot,
 * building text around two ints, null checks, opening a Compose group, and throwing exceptions.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.jvm.functions.Function1;

public abstract class ComposeUtils {
    public static Object applyUByteAt(byte[] bytes, int i, Function1 block) {
        return block.invoke(UnsignedBoxes.uByteAt(bytes, i));
    }

    public static Object applyUIntAt(int[] values, int i, Function1 block) {
        return block.invoke(UnsignedBoxes.uIntAt(values, i));
    }

    /**
     * Example: ("(", 3, 4, ", ", ")") gives "(3, 4)"; the builder itself is returned.
     */
    public static StringBuilder concatWithInts(String prefix, int x, int y, String separator, String suffix) {
        StringBuilder res = new StringBuilder(prefix);
        res.append(x);
        res.append(separator);
        res.append(y);
        res.append(suffix);
        return res;
    }

    /**
     * Calling getClass() on a null argument throws NullPointerException, so this fails at once if
     * any vector is null.
     */
    public static void requireNonNullVectors(AnimationVector v1, AnimationVector v2, AnimationVector v3) {
        v1.getClass();
        v2.getClass();
        v3.getClass();
    }

    /**
     * Opens a replaceable group that the caller must end, then reports whether composition tracing
     * is on.
     */
    public static boolean startGroupAndCheckTrace(WindowInsets.Companion companion, Composer composer, int groupKey) {
        companion.getClass();
        composer.startReplaceableGroup(groupKey);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * This method and the two after it throw on every call and never return normally.
     */
    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void failWith(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reportError(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
