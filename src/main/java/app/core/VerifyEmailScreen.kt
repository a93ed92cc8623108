/*
 * Shows an email verification screen where the user types a code that is sent, with the given
 * email, to the view model's verifyEmail. The screen reads the view model's uiState: isLoading
 * disables both buttons and swaps the verify label for a spinner, error adds a message box, and
 * verified switching to true calls onSuccess. The typed code lives only in local composable state,
 * and every edit clears the view model's error. The back button hands control to the caller
 * through onBack.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.hub.R

@Composable
fun VerifyEmailScreen(
    email: String,
    onSuccess: () -> Unit,
    onBack: () -> Unit,
    viewModel: EditorViewModel = viewModel(),
    modifier: Modifier = Modifier,
) {
    // Collection stops while the lifecycle is below STARTED, so state only updates while the
    // screen is visible. Its fields verified, error and isLoading drive everything below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps the code across recompositions but not when the composition is recreated, for
    // example after a configuration change, so the field then starts empty.
    var code by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // The effect is keyed on the flag, so it reruns only when the flag changes. Going from false
    // to true calls onSuccess once, and later recompositions with true do not call it again. If
    // verified is already true on first composition, onSuccess runs at once. Going back to false
    // calls nothing.
    LaunchedEffect(state.verified) {
        if (state.verified) onSuccess()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        // The heading semantics let screen readers announce and jump to the title as a heading.
        Text(
            text = stringResource(R.string.screen_verify_title),
            style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics { heading() },
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The email is passed as the format argument of the subtitle string.
        Text(
            text = stringResource(R.string.screen_verify_subtitle, email),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.Muted,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Edits are stored as given, with no length or digit filtering. Clearing the error on each
        // keystroke removes a stale message as soon as the user changes the code. NumberPassword
        // only asks for a numeric keypad; no visual transformation is set, so the digits show as
        // typed. The Done action only clears focus and does not submit.
        OutlinedTextField(
            value = code,
            onValueChange = { text: String ->
                code = text
                viewModel.clearError()
            },
            label = { Text(stringResource(R.string.label_verify_code)) },
            placeholder = { Text(stringResource(R.string.hint_verify_code)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = MaterialTheme.colorScheme.primary,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.surfaceVariant,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = AppColors.Muted,
            ),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The box and its trailing spacer exist only while an error is set.
        state.error?.let { errorCode ->
            val errorRes = authErrorMessageRes(errorCode)
            // stringResource is composable, so the message id from authErrorMessageRes is resolved
            // here during composition, inside the let block.
            val errorText = stringResource(errorRes)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Error.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .padding(12.dp),
            ) {
                Text(
                    text = errorText,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.Error,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Focus is cleared before the request so the keyboard closes. The button is enabled only
        // when no request is running and the code has exactly six characters. For example, "12345"
        // and "1234567" leave it disabled, and "123456" enables it. Because of the loading check,
        // a second tap cannot start a second request.
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.verifyEmail(email, code)
            },
            enabled = !state.isLoading && code.length == 6,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = Shapes2.Button,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            // The spinner replaces the label while loading. The fixed 56dp height keeps the button
            // the same size in both states.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = stringResource(R.string.button_verify),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The back action is disabled during a request, so the user cannot leave while
        // verification is still pending.
        TextButton(
            onClick = onBack,
            enabled = !state.isLoading,
        ) {
            Text(
                text = stringResource(R.string.button_back_to_login),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // This information card is static and does not depend on state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.Surface, RoundedCornerShape(12.dp))
                .padding(16.dp),
        ) {
            Column {
                Text(
                    text = stringResource(R.string.label_subtitle_note_title),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each note is resolved separately because stringResource must be called in
                // composition. They are then joined into a single Text with bullet prefixes and
                // newline separators, so the list is one text element.
                val expireNote = stringResource(R.string.label_otp_10_min_expire)
                val attemptsNote = stringResource(R.string.label_otp_5_attempts)
                val singleUseNote = stringResource(R.string.label_otp_single_use)
                val purposeNote = stringResource(R.string.label_purpose_distinct)
                val localDevNote = stringResource(R.string.label_otp_local_dev)
                // Bulleted list of the one-time code rules
                Text(
                    text = "• $expireNote\n• $attemptsNote\n• $singleUseNote\n• $purposeNote\n• $localDevNote",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.Muted,
                )
            }
        }
    }
}
