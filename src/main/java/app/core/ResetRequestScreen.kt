/*
 * Shows a password-reset request form in Compose: a title, an email field, an error banner, a
 * submit button, a back link and a notes card. The typed email is held in local remembered state.
 * Loading, error, success and the submitted email come from the view model's state flow. The
 * button clears focus and passes the email to requestPasswordReset, and the state that comes back
 * drives the banner and the launched effect. Back navigation is disabled while a request is
 * loading.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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

/**
 * Màn Quên mật khẩu: nhập email để yêu cầu đặt lại mật khẩu.
 */
@Composable
fun ResetRequestScreen(
    onChange: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = viewModel()
) {
    // One focus manager serves both the keyboard Done action and the submit button, so focus
    // leaves the text field before a request starts.
    val focusManager = LocalFocusManager.current
    // Collection pauses when the lifecycle drops below started, and each new state value
    // recomposes the whole screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A reset request reports its progress and failures through the same fields as registration.
    val isLoading = state.isLoading
    // A null error hides the banner; any non-null code shows it.
    val error = state.error
    // The email exists only in this composition until submit, and the view model receives it as an
    // argument rather than through its state.
    var email by remember { mutableStateOf("") }

    // The effect starts at first composition and again only when isSuccess or submittedEmail
    // changes. Changes to isLoading or error alone do not relaunch it, and a relaunch cancels the
    // previous run.
    LaunchedEffect(state.isSuccess, state.submittedEmail) {
        // The current state snapshot is passed together with onChange, so ResetRequestEffect
        // decides what the pair of values means.
        ResetRequestEffect(viewModel, onChange, state)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(48.dp))

        // Header
        Text(
            text = stringResource(R.string.screen_forgot_title),
            style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics { }
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.screen_forgot_subtitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.subtitle
        )

        Spacer(Modifier.height(32.dp))

        // Email input
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            modifier = Modifier.fillMaxWidth(),
            label = EmailFieldLabels.label,
            placeholder = EmailFieldLabels.placeholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = AppColors.outline,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = AppColors.subtitle,
                cursorColor = MaterialTheme.colorScheme.primary
            )
        )

        Spacer(Modifier.height(24.dp))

        // Error display
        if (error != null) {
            // The error code is first mapped to a string resource id, then resolved for the
            // current locale.
            val errorText = stringResource(authErrorMessageRes(error))
            // Only two codes get the warning colour: NETWORK_UNAVAILABLE shows a warning sign and
            // RATE_LIMITED shows a timer. Any other code, such as an unknown one, falls to the red
            // cross.
            val (icon, color) = when (error) {
                AuthErrorCode.NETWORK_UNAVAILABLE -> "⚠️" to AppColors.warning
                AuthErrorCode.RATE_LIMITED -> "⏱" to AppColors.warning
                else -> "❌" to AppColors.error
            }
            // The background uses the same colour as the text at 10% alpha, so the banner tint
            // always matches the chosen severity.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = color.copy(alpha = 0.1f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp)
            ) {
                Text(
                    text = "$icon $errorText",
                    color = color,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // This spacer sits inside the error branch, so the gap under the banner disappears
            // along with it.
            Spacer(Modifier.height(16.dp))
        }

        // Tiếp tục
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.requestPasswordReset(email)
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !isLoading && email.contains("@"),
            shape = ButtonShapes.primary,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The button above this label is enabled only when nothing is loading and the email
            // contains "@". For example, "ab" keeps it disabled while "a@" enables it, because no
            // other format check happens here. The label reuses the screen title string.
            Text(stringResource(R.string.screen_forgot_title))
        }

        Spacer(Modifier.height(16.dp))

        // Quay lại
        TextButton(
            onClick = onBack,
            enabled = !isLoading
        ) {
            // Both this link and the submit button are disabled while loading, so the user can
            // neither leave nor resubmit mid-request.
            Text(stringResource(R.string.label_back_to_login))
        }

        Spacer(Modifier.height(24.dp))

        // Subtitle / ghi chú
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.CardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = stringResource(R.string.label_subtitle_note_title),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(Modifier.height(8.dp))
                // The four notes are joined with newline characters into one Text, so their order
                // and bullet characters are fixed here rather than in the resources.
                Text(
                    text = "• ${stringResource(R.string.label_otp_10_min_expire)}\n• ${stringResource(R.string.label_otp_reset_purpose)}\n• ${stringResource(R.string.label_anti_enumeration)}\n• ${stringResource(R.string.label_otp_local_dev)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.subtitle
                )
            }
        }
    }
}
