/*
 * Static wrappers that each call one Android WindowInsets.Builder or ShortcutInfo.Builder method,
 * so callers can drive these platform builders through plain static calls. The setter wrappers
 * change the builder passed in and return nothing. Only the two factory methods return a new
 * WindowInsets.Builder.
 */
package app.core;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public abstract class InsetsBuilders {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The new builder starts with the given insets' values, and later apply calls override single
     * types.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemWindowInsets(inset);
    }

    public static void applyDisplayCutout(WindowInsets.Builder builder, DisplayCutout cutout) {
        builder.setDisplayCutout(cutout);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setStableInsets(inset);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemGestureInsets(inset);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setMandatorySystemGestureInsets(inset);
    }

    public static void applyTappableInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setTappableElementInsets(inset);
    }

    /**
     * These last two wrappers configure a ShortcutInfo.Builder and have no link to the insets
     * helpers above.
     */
    public static void setLongLived(ShortcutInfo.Builder shortcutBuilder, boolean longLived) {
        shortcutBuilder.setLongLived(longLived);
    }

    public static void setPersons(ShortcutInfo.Builder shortcutBuilder, Person[] persons) {
        shortcutBuilder.setPersons(persons);
    }
}
