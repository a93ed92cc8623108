/*
 * Shows an alert dialog whose text content and confirm button share one remembered note state, so
 * what is typed reaches the confirm content.
 */
package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun ReturnReviewDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The note starts empty, and remember keeps it across recompositions.
    val noteState = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ReturnLambdas.titleContent,
        text = { ScreenContentLambda(noteState, 5)() },
        confirmButton = { UiContentLambda(onConfirm, noteState, 3).invoke(currentComposer, 0) },
        dismissButton = ComposeContentLambda3(onDismiss, 5) as @Composable () -> Unit
    )
}
