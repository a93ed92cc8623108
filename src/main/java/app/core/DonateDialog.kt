/*
 * Shows an alert with a fixed, non-resource title, a message from resources and one OK button.
 * Both OK and a tap outside only call onDismiss, so closing the dialog is the caller's job and
 * nothing else follows.
 */
package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The game detail's donate dialog (a demo: nothing is paid, the app has no payment). */
@Composable
fun DonateDialog(onDismiss: () -> Unit) {
    // The OK button is filled with AppColors.Surface and uses the theme's onPrimary colour for its
    // text.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Donate (Demo)") },
        text = { Text(stringResource(R.string.donate_demo_message)) },
        confirmButton = {
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Surface, contentColor = MaterialTheme.colorScheme.onPrimary),
            ) { Text(stringResource(R.string.label_ok)) }
        },
    )
}
