// Color(argb) for AppColors.java.
@file:JvmName("ColorKt")

package app.core

import androidx.compose.ui.graphics.Color

/**
 * Packs argb like Compose's Color(Long), but returns the boxed Color: AppColors' Java fields hold
 * Color objects, so Kotlin reads them as Color, not as the packed Long.
 */
@JvmName("Color")
fun boxedColor(argb: Long): Color? = Color(argb)
