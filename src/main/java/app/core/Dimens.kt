// Spacing and padding sizes shared by the screens.
package app.core

import androidx.compose.ui.unit.dp

/**
 * Many names share one value (spacing, gap and smallSpacing are all 8.dp), so changing one size
 * leaves its namesakes unchanged.
 */
object Dimens {
    val spaceXs = 4.dp
    val spaceSm = 8.dp
    val spaceMd = 12.dp
    val spaceLg = 16.dp
    val spaceXl = 24.dp
    val spaceXxl = 32.dp

    /**
     * spacingSmall to spacingLarge repeat spaceSm to spaceLg (8, 12 and 16 dp) under other names.
     */
    val spacingSmall = 8.dp
    val spacingMedium = 12.dp
    val spacingLarge = 16.dp
    val paddingMedium = 16.dp
    val paddingBottom = 24.dp
    val paddingCard = 16.dp

    val padding = 12.dp
    val spacing = 8.dp
    val gap = 8.dp
    val smallSpacing = 8.dp
    val topPadding = 8.dp
    val verticalSpacing = 8.dp
    val titleSpacing = 4.dp
    val imageSpacing = 8.dp
    val iconSpacing = 8.dp
    val itemSpacing = 12.dp
    val actionSpacing = 12.dp
    val cardPadding = 12.dp
    val bannerPadding = 12.dp
    val errorPadding = 12.dp
    val sectionHeaderPadding = 12.dp
    val headerSpacing = 16.dp
    val fieldSpacing = 16.dp
    val contentSpacing = 16.dp
    val contentPadding = 16.dp
    val screenPadding = 24.dp
    val sectionSpacing = 32.dp
    val sectionPadding = 32.dp
}

/**
 * A top-level 16.dp, equal to spaceLg and contentPadding but separate from them.
 */
val Space16 = 16.dp

/** Room below the last list item, the height of a large component. */
val ComponentHeightLarge = 56.dp
