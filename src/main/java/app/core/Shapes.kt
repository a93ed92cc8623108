// Corner shapes of chips, badges and buttons, and the Material shapes the theme applies.
package app.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    val pill = RoundedCornerShape(50)
    val button = RoundedCornerShape(12.dp)
    val buttonShape = RoundedCornerShape(12.dp)
}

object Shapes2 {
    @JvmField
    val roundedShape = RoundedCornerShape(12.dp)
    val button = RoundedCornerShape(12.dp)
    val buttonShape = RoundedCornerShape(12.dp)
    // Fields, not getters: getButtonShape() and getButton() belong to the two above.
    @JvmField
    val ButtonShape = RoundedCornerShape(12.dp)
    @JvmField
    val Button = RoundedCornerShape(12.dp)
}

object ButtonShapes {
    val Shapes = androidx.compose.material3.Shapes(
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp)
    )
    val pill = RoundedCornerShape(50)
    val rounded = RoundedCornerShape(8.dp)
    val roundedButton = RoundedCornerShape(20.dp)
    val actionButton = RoundedCornerShape(12.dp)
    val primary = RoundedCornerShape(16.dp)
    val primaryButton = RoundedCornerShape(16.dp)
}

object AppShapes {
    val button = RoundedCornerShape(20.dp)
}
