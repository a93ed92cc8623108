package app.core

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/** An app tile's icon and the gradient behind it. */
data class AppTileStyle(val colors: List<Color>, @DrawableRes val iconRes: Int)
