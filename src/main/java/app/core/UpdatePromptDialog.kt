package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable

/** The update prompt: the installed and the new version (and the changelog), Update or Cancel. */
@Composable
fun UpdatePromptDialog(update: UpdateInfo, onUpdate: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = ComposeContentLambda3(onUpdate, 8) as @Composable () -> Unit,
        dismissButton = ComposeContentLambda3(onDismiss, 9) as @Composable () -> Unit,
        title = { UpdatePromptDialogContent(update, 0)() },
        text = { UpdatePromptDialogContent(update, 1)() },
    )
}
