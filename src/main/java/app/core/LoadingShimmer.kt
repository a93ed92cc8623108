/*
 * Draws a stack of rounded grey placeholder bars, as many as lines asks for and each of the given
 * height, spaced 8 dp apart.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Placeholder bars shown while a section loads. */
@Composable
fun LoadingShimmer(modifier: Modifier = Modifier, lines: Int = 1, height: Dp = 16.dp) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Zero or a negative count draws nothing; lines = 3 at the default height gives three 16
        // dp bars with two 8 dp gaps, 64 dp in all.
        repeat(lines) {
            // clip comes before background, so the fill takes the rounded shape.
            Box(Modifier.fillMaxWidth().height(height).clip(Shapes2.roundedShape).background(AppColors.MutedBackground))
        }
    }
}
