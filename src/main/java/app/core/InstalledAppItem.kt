/*
 * Draws one installed app as a full-width row, with its name and version stacked on the left. An
 * Update button appears on the right only when installStatus is UPDATE_AVAILABLE. A tap on the row
 * calls onOpenApp, and a long press calls onLongPress with an UpdateInfo built from the app.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** One installed app: a tap opens it, Update shows when one is due, a long press asks to clear its saved downloads. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InstalledAppItem(
    app: AppItem,
    onOpenApp: (AppItem) -> Unit,
    onUpdateApp: (AppItem) -> Unit,
    onLongPress: (UpdateInfo) -> Unit,
) {
    // The long-press UpdateInfo puts app.version in both its second and fourth places, with 0
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onOpenApp(app) },
                onLongClick = { onLongPress(UpdateInfo(app.packageName, app.version, 0, app.version, app.appId, app.releaseNotes)) },
            )
            .padding(Dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the width the Update button leaves, so the button stays
        // at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = app.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(text = app.version, color = AppColors.SecondaryText, style = MaterialTheme.typography.bodySmall)
        }
        if (app.installStatus == InstallStatus.UPDATE_AVAILABLE) {
            // The button has its own onClick, so tapping it calls onUpdateApp rather than the
            // row's onOpenApp.
            TextButton(onClick = { onUpdateApp(app) }) { Text(stringResource(R.string.action_update)) }
        }
    }
}
