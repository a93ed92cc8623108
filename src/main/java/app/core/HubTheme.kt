/*
 * Supplies the app's Material 3 theme: themedContent wraps composables in MaterialTheme with a
 * fixed dark color scheme, shared shapes and typography. The scheme is a property of the singleton
 * object, built once when HubTheme is first accessed.
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable wrapper applying the hub's dark Material 3 color scheme to child composables.
 */
object HubTheme {
    /**
     * colorScheme is read on each call but holds the same instance every time, so recomposition
     * does not rebuild the colors.
     */
    @Composable
    fun themedContent(darkTheme: Boolean = true, content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = ButtonShapes.Shapes,
            typography = AppTypography.typography,
            content = content
        )
    }

    /**
     * On-colors are Black over primary, secondary and tertiary and White over error;
     * DarkPrimaryContainer is reused for secondaryContainer and outline, and DarkOnBackground for
     * onSurface.
     */
    val colorScheme: ColorScheme = darkColorScheme(
        primary = AppColors.DarkPrimary,
        onPrimary = Color.Black,
        primaryContainer = AppColors.DarkPrimaryContainer,
        onPrimaryContainer = AppColors.DarkPrimary,
        secondary = AppColors.DarkSecondary,
        onSecondary = Color.Black,
        secondaryContainer = AppColors.DarkPrimaryContainer,
        onSecondaryContainer = AppColors.DarkSecondary,
        tertiary = AppColors.DarkTertiary,
        onTertiary = Color.Black,
        background = AppColors.DarkBackground,
        onBackground = AppColors.DarkOnBackground,
        surface = AppColors.DarkSurface,
        onSurface = AppColors.DarkOnBackground,
        surfaceVariant = AppColors.DarkSurfaceVariant,
        onSurfaceVariant = AppColors.DarkOnSurfaceVariant,
        error = AppColors.DarkError,
        onError = Color.White,
        outline = AppColors.DarkPrimaryContainer,
        outlineVariant = AppColors.DarkOutlineVariant
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after colorScheme is assigned, once, on first access of HubTheme.
     */
    init {
        // The light scheme is built but never used
        lightColorScheme(
            primary = AppColors.LightPrimary,
            onPrimary = Color.White,
            primaryContainer = AppColors.LightPrimaryContainer,
            onPrimaryContainer = AppColors.LightPrimary,
            secondary = AppColors.LightSecondary,
            onSecondary = Color.White,
            secondaryContainer = AppColors.LightSecondaryContainer,
            onSecondaryContainer = AppColors.LightSecondary,
            tertiary = AppColors.LightTertiary,
            onTertiary = Color.White,
            background = AppColors.LightBackground,
            onBackground = AppColors.LightOnBackground,
            surface = AppColors.LightPrimaryContainer,
            onSurface = AppColors.LightOnBackground,
            surfaceVariant = AppColors.LightSecondaryContainer,
            onSurfaceVariant = AppColors.LightOnSurfaceVariant,
            error = AppColors.LightError,
            onError = Color.White,
            outline = AppColors.LightOutline,
            outlineVariant = AppColors.LightOutlineVariant
        )
    }
}
