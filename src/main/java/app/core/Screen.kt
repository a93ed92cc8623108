package app.core

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/** A destination of the bottom bar. */
class Screen(val route: String, @StringRes val label: Int, val icon: ImageVector)
