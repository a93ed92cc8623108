/*
 * Shows a confirm/cancel alert that names the app by its package name. Both the Cancel button and
 * a tap outside the dialog call onDismiss. The dialog only reports the choice, so deleting is left
 * to whatever onConfirm does.
 */
package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** Asks before one app's saved downloads are deleted. */
@Composable
fun ConfirmDialog(info: UpdateInfo, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.action_clear_cache)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { ClearCacheDialogTitle() },
        text = { Text(stringResource(R.string.installed_clear_cache_message, info.packageName)) },
    )
}
