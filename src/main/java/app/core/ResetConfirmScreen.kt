/*
 * Renders the step of a password reset where the user enters a six-digit code and a new password
 * for the given email, and EditorViewModel carries out the reset. The typed values live in local
 * remembered state, and each edit calls onTextChanged on the view model. The loading, error and
 * success flags flow back from the view model through uiState and drive what the screen shows. The
 * submit button stays disabled until the code has exactly 6 characters and the password has at
 * least 8, and it is also disabled while a request is loading. When the state reports success,
 * onConfirm runs and then resetCompletedState is called on the view model.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.hub.R

/**
 * The email is shown under the subtitle and passed unchanged to confirmPasswordReset. onConfirm
 * runs after a successful reset, and onBack runs when the user taps the text button below the
 * submit button.
 */
@Composable
fun ResetConfirmScreen(
    email: String,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    viewModel: EditorViewModel = viewModel(),
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED.
    // Each new state recomposes the screen with its isLoading, error and isSuccess values.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // code and password are held with remember, not in the view model. They survive recomposition,
    // but they are not restored after the screen leaves the composition or the configuration
    // changes.
    var code by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Starts false, so the password field begins masked.
    var passwordVisible by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Keyed on isSuccess, this block reruns only when that flag changes, not on every
    // recomposition. When the flag is true it calls onConfirm first and resetCompletedState
    // second. A change back to false does nothing.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) {
            onConfirm()
            viewModel.resetCompletedState()
        }
    }

    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography

    // The column scrolls vertically, so the fields, button and note card stay reachable when the
    // screen height is short.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        
        Text(
            text = stringResource(R.string.screen_reset_title),
            style = typography.displaySmall.copy(fontWeight = FontWeight.Bold),
            color = colors.onBackground,
            modifier = Modifier.semantics { }
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // The subtitle and the email are joined with a newline, so the email always sits on its
        // own centred line.
        Text(
            text = stringResource(R.string.screen_reset_subtitle) + "\n" + email,
            color = AppColors.Muted,
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
        
        Spacer(modifier = Modifier.height(32.dp))
        
        // The NumberPassword keyboard only requests a digit keypad. onValueChange stores whatever
        // text arrives, so the enabled check on the button counts characters, not digits.
        // ImeAction.Next moves focus on to the password field.
        OutlinedTextField(
            value = code,
            onValueChange = {
                code = it
                viewModel.onTextChanged()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_otp_code), style = MaterialTheme.typography.labelMedium) },
            placeholder = { Text(stringResource(R.string.hint_otp_code), style = MaterialTheme.typography.bodyMedium) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = colors.primary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.surfaceVariant,
                focusedLabelColor = colors.primary,
                unfocusedLabelColor = AppColors.Muted
            )
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Editing this field also calls onTextChanged after the local value is updated. Done on
        // the keyboard only clears focus, which hides the keyboard; it does not submit the form.
        OutlinedTextField(
            value = password,
            onValueChange = {
                password = it
                viewModel.onTextChanged()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_new_password), style = MaterialTheme.typography.labelMedium) },
            placeholder = { Text(stringResource(R.string.hint_new_password), style = MaterialTheme.typography.bodyMedium) },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The icon follows passwordVisible: the open eye shows while the text is
                    // plain, and the crossed eye shows while PasswordVisualTransformation masks
                    // it. Tapping the button flips the flag.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                        contentDescription = null
                    )
                }
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = colors.primary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.surfaceVariant,
                focusedLabelColor = colors.primary,
                unfocusedLabelColor = AppColors.Muted
            )
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // A null error shows nothing, not even the spacing below.
        state.error?.let { error ->
            val translatedError = stringResource(authErrorMessageRes(error))
            
            // The error is mapped to a string resource id by authErrorMessageRes before it is
            // shown. The box tints its background with the error colour at 10% alpha.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.error.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                Text(
                    text = translatedError,
                    color = AppColors.error,
                    style = typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        
        // Focus is cleared before the request starts, so the keyboard closes. The button is
        // enabled only when nothing is loading, the code length is 6 and the password length is at
        // least 8. For example, code "12345" with a 10-character password stays disabled, and so
        // does "123456" with the 7-character "abcdefg".
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.confirmPasswordReset(email, code, password)
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = !state.isLoading && code.length == 6 && password.length >= 8,
            shape = ButtonShapes.primaryButton,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.primary,
                contentColor = colors.onPrimary
            )
        ) {
            // While isLoading is true, a 24 dp spinner replaces the label. The button is disabled
            // during the same period, so repeat taps cannot start a second request.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = colors.onPrimary,
                    strokeWidth = 2.dp
                )
            } else {
                Text(stringResource(R.string.screen_reset_btn), style = typography.labelLarge.copy(fontWeight = FontWeight.Medium))
            }
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // This button calls onBack, and it is disabled while isLoading is true, so the user cannot
        // leave while the reset request is running.
        TextButton(
            onClick = onBack,
            enabled = !state.isLoading
        ) {
            // The label reuses the login screen's button string.
            Text(stringResource(R.string.screen_login_btn), style = typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
        }
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // This note card is static and does not read any uiState.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.CardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = stringResource(R.string.label_subtitle_note_title),
                    color = colors.onSurface,
                    style = typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Put a space after each bullet of the flow description
                Text(
                    text = stringResource(R.string.label_reset_password_flow).replace("\u2022", "\u2022 "),
                    color = AppColors.Muted,
                    style = typography.bodySmall
                )
            }
        }
    }
}
