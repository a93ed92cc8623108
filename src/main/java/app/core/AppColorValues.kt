// Color(argb) for AppColors.java, and the muted text colour the screens use by its own name.
@file:JvmName("ColorKt")

package app.core

import androidx.compose.ui.graphics.Color

/**
 * Packs argb like Compose's Color(Long), but returns the boxed Color: AppColors' Java fields hold
 * Color objects, so Kotlin reads them as Color, not as the packed Long.
 */
@JvmName("Color")
fun boxedColor(argb: Long): Color? = Color(argb)

// A getter, not a field: this class initialises while AppColors is still filling its fields.
val TextMuted: Color get() = AppColors.TextMuted
