// Text styles the theme applies: Material 3's defaults.
package app.core

import androidx.compose.material3.Typography

object AppTypography {
    val typography = Typography()
}
