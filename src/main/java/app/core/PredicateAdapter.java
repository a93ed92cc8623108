/*
 * Adapts one of several test sources to the androidx Predicate interface, where kind decides how
 * target and the tested value are cast. A target or value of the wrong type for its kind fails
 * with ClassCastException when test runs.
 */
package app.core;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final byte kind;
    public final Object target;

    public PredicateAdapter(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 forwards to a java.util.function.Predicate over ClipData items.
                return ((java.util.function.Predicate)this.target).test((ClipData.Item)value);
            case 1:
                return ((ComponentName)this.target).equals((ComponentName)value);
            case 2:
                return Predicate.isEqual(this.target).test(value);
            case 3:
                // Kind 3 returns the opposite of the wrapped androidx Predicate's answer.
                return ((Predicate)this.target).negate().test(value);
            default:
                // Every kind above 3 treats target as a UriMatcher and the value as a Uri.
                return UriMatcherCompat.asPredicate((UriMatcher)this.target).test((Uri)value);
        }
    }
}
