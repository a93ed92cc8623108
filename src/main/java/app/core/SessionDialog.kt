package app.core

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** An action needs a signed-in session: says so; OK closes, and sign-in is offered when onLogin is given. */
@Composable
fun SessionDialog(onDismiss: () -> Unit, onLogin: (() -> Unit)?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.permission_denial_no_auth)) },
        confirmButton = {
            if (onLogin != null) TextButton(onClick = onLogin) { Text(stringResource(R.string.action_login)) }
            else TextButton(onClick = onDismiss) { Text(stringResource(R.string.label_ok)) }
        },
    )
}
