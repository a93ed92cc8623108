/*
 * Immutable bundle describing an action control's label, colours and whether it is enabled.
 */
package app.core

import androidx.compose.ui.graphics.Color

data class ActionVisual(
    val label: String,
    val container: Color,
    val content: Color,
    val enabled: Boolean
)
