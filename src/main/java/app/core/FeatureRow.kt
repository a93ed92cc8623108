/*
 * Draws one feature of a game as a full-width row: the gate's display name on the left, then
 * buttons chosen by the type of the render spec. An open spec gives a single Play button wired to
 * onOpen. A VIP spec gives a requires-VIP button wired to onUnlock and a "?" button wired to
 * onShowHelp.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** One feature of a game: its name, and Open when it is available, else what it needs and a help button. */
@Composable
fun FeatureRow(gate: FeatureGate, spec: FeatureRenderSpec, onOpen: () -> Unit, onUnlock: () -> Unit, onShowHelp: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to a bare Modifier. Either way the row fills the width and pushes
    // the name and the buttons to opposite ends.
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the buttons leave, so a long name wraps instead
        // of crowding out the buttons.
        Text(stringResource(gate.displayNameRes), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        // Only the spec's type picks the buttons; the gate supplies just the name.
        when (spec) {
            is RenderSpecs.OpenAvailable -> OutlinedButton(onClick = onOpen) { Text(stringResource(R.string.action_play)) }
            is VipRenderSpec -> {
                // The locked button names what is needed and still calls onUnlock, so tapping it
                // starts unlocking.
                OutlinedButton(onClick = onUnlock) { Text(stringResource(R.string.label_requires_vip)) }
                TextButton(onClick = onShowHelp) { Text("?") }
            }
        }
    }
}
