/*
 * Draws a full-width tappable card row with an emoji followed by a label, both centred vertically.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** A tappable row: an emoji and a label. */
@Composable
fun NavRow(label: String, emoji: String, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 12 dp corners; padding comes last, so the whole card, its 16 dp inset included, responds to
    // a tap.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.Card).clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The emoji keeps the default text style, while the label uses the theme's onSurface
        // colour and bodyLarge style.
        Text(emoji)
        Text(label, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
    }
}
