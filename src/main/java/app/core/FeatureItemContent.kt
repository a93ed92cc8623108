/*
 * Composable pill label used like a function: an instance holds the title and colour, and invoking
 * it inside a composition draws them.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Pill label: the title in the given colour over a translucent tint of that colour.
 */
class FeatureItemContent(val title: String, val color: Color) {
    @Composable
    operator fun invoke() {
        // Clip comes before background so the tint fills only the pill shape, and padding after
        // background keeps the tint under the inner spacing.
        Box(
            modifier = Modifier
                .clip(ButtonShapes.pill)
                .background(color.copy(alpha = 0.15f))
                .padding(horizontal = 8.dp, vertical = 2.dp),
        ) {
            // Font size follows the theme's labelSmall so the label tracks the typography, while
            // the weight stays fixed at semibold.
            Text(
                text = title,
                style = TextStyle(
                    color = color,
                    fontSize = MaterialTheme.typography.labelSmall.fontSize,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}
