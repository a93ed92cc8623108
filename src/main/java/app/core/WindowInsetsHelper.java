/*
 * Wraps single platform calls on WindowInsets.Builder and WindowInsetsController, so each is
 * reached through a static method that takes the target as its first argument.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void applyInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void applyVisibility(WindowInsets.Builder builder, int type, boolean visible) {
        builder.setVisible(type, visible);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // Only the bits in the mask (the second argument) change; passing 0 as the appearance
        // clears the light status bar flag and leaves the other flags as they are.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void applyInsetsIgnoringVisibility(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsetsIgnoringVisibility(type, insets);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        // The same flag serves as both value and mask, so only the light navigation bar bit is
        // set.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
