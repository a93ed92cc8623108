package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Small pieces the review cards draw. */
object ReviewCardPieces {
    /** A rounded status label on the given colour, with a glow of glowColor. */
    @Composable
    fun StatusBadge(label: String, color: Color, textColor: Color, glowColor: Color) {
        Text(
            text = label,
            color = textColor,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .shadow(6.dp, RoundedCornerShape(50), ambientColor = glowColor, spotColor = glowColor)
                .background(color, RoundedCornerShape(50))
                .padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}
