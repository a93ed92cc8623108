/*
 * Renders the sign-in form in Jetpack Compose and maps auth error codes to message strings. Field
 * text and password visibility live in local composable state, while loading, error and logged-in
 * status come from the view model's loginState flow. Typing in either field clears the current
 * error, and pressing the button sends the trimmed values to viewModel.login. When the state
 * reports loggedIn, the screen calls onLoginSuccess. authErrorMessageRes turns an error code into
 * a string resource, and the screen also picks a tint colour for that code.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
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
 * Stateful login composable: navigation is delegated to the three callbacks, and the default
 * viewModel() gives one LoginViewModel per ViewModelStoreOwner, so every recomposition reads the
 * same loginState.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onForgotPassword: () -> Unit,
    onSignUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = viewModel()
) {
    // Email and password are held here rather than in the view model; they reach the view model
    // only as arguments to login when the button is pressed.
    var emailText by remember { mutableStateOf("") }
    var passwordText by remember { mutableStateOf("") }
    // Controls both the visual transformation of the password field and the state passed to the
    // trailing icon; false masks the text.
    var passwordVisible by remember { mutableStateOf(false) }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops reading updates in the background.
    val uiState by viewModel.loginState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Navigate away once the login state reports success
    LaunchedEffect(uiState.loggedIn) {
        // The effect is keyed on loggedIn, so it reruns only when that flag changes; other state
        // changes such as isLoading do not call onLoginSuccess again while it stays true.
        if (uiState.loggedIn) {
            onLoginSuccess()
        }
    }

    // background is applied before verticalScroll so it fills the viewport. padding comes after,
    // so it applies inside the scrolling content and scrolls with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        Text(
            text = stringResource(R.string.screen_login_title),
            style = MaterialTheme.typography.displaySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics {
                heading()
            }
        )

        Spacer(modifier = Modifier.height(Dimens.smallSpacing))

        Text(
            text = stringResource(R.string.screen_login_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.subtitle,
            textAlign = TextAlign.Center
        )

        // screenPadding is reused here as vertical spacing between the subtitle and the first
        // field.
        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // Each keystroke also calls clearError, so a stale error box disappears as soon as the
        // user edits the email.
        OutlinedTextField(
            value = emailText,
            onValueChange = { newValue ->
                emailText = newValue
                viewModel.clearError()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { LoginFieldSlots.emailLabel() },
            placeholder = { LoginFieldSlots.emailPlaceholder() },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = FocusKeyboardAction(focusManager, 1)
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                cursorColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = AppColors.outline,
                unfocusedLabelColor = AppColors.subtitle,
            )
        )

        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))

        // Same styling as the email field. The Done action only clears focus to hide the keyboard
        // and does not submit the form.
        OutlinedTextField(
            value = passwordText,
            onValueChange = { newValue ->
                passwordText = newValue
                viewModel.clearError()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { LoginFieldSlots.passwordLabel() },
            placeholder = { LoginFieldSlots.passwordPlaceholder() },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                PasswordVisibilityIcon(
                    passwordVisible = passwordVisible,
                    onClick = { passwordVisible = !passwordVisible }
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            singleLine = true,
            shape = MaterialTheme.shapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                cursorColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = AppColors.outline,
                unfocusedLabelColor = AppColors.subtitle,
            )
        )

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // The error block is composed only when error is non-null; a null error removes the box
        // and the spacer after it.
        uiState.error?.let { errorCode ->
            val errorMessageRes = authErrorMessageRes(errorCode)
            val errorMsg = stringResource(errorMessageRes)
            // Tint choice by code: NETWORK_UNAVAILABLE and NOT_VERIFIED use warning,
            // SESSION_REPLACED and SESSION_REVOKED use session, and every other code falls to
            // error. For example, INVALID_CREDENTIALS gets the error colour with the
            // error_invalid_credentials text.
            val errorColor = when (errorCode) {
                AuthErrorCode.NETWORK_UNAVAILABLE -> AppColors.warning
                AuthErrorCode.SESSION_REPLACED -> AppColors.session
                AuthErrorCode.SESSION_REVOKED -> AppColors.session
                AuthErrorCode.NOT_VERIFIED -> AppColors.warning
                else -> AppColors.error
            }

            // The background uses the same colour as the text at 10% alpha, so the box tint always
            // matches the message colour chosen above.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = errorColor.copy(alpha = 0.1f),
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(Dimens.errorPadding)
            ) {
                Text(
                    text = errorMsg,
                    style = MaterialTheme.typography.bodyMedium,
                    color = errorColor,
                )
            }

            Spacer(modifier = Modifier.height(Dimens.fieldSpacing))
        }

        // Focus is cleared first so the keyboard hides before the request starts. login receives
        // both field values trimmed of leading and trailing whitespace.
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.login(emailText.trim(), passwordText.trim())
            },
            enabled = !uiState.isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = ButtonShapes.primary,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // While loading, a 24dp spinner replaces the label. The button stays 56dp tall, so the
            // layout does not shift.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = stringResource(R.string.btn_login),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))

        // The forgot-password and sign-up buttons share the isLoading gate with the login button,
        // so the user cannot navigate away mid-request.
        TextButton(
            onClick = onForgotPassword,
            enabled = !uiState.isLoading
        ) {
            Text(
                text = stringResource(R.string.btn_forgot_password),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(modifier = Modifier.height(Dimens.smallSpacing))

        // Divider row: the two weight(1f) boxes split the width left after the text equally,
        // giving a 1dp line on each side of the centred label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(AppColors.outline)
            )
            // The two spaces on each side of the label give a gap between the text and the lines
            // without a padding modifier.
            Text(
                text = "  ${stringResource(R.string.label_or)}  ",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.labelText,
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(AppColors.outline)
            )
        }

        Spacer(modifier = Modifier.height(Dimens.smallSpacing))

        TextButton(
            onClick = onSignUp,
            enabled = !uiState.isLoading
        ) {
            Text(
                text = stringResource(R.string.btn_sign_up),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // Static informational card below the actions. It shows a title and body from string
        // resources and does not depend on uiState.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.CardBackground,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(Dimens.fieldSpacing)
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.screen_login_note_title),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                Text(
                    text = stringResource(R.string.screen_login_note_content),
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.subtitle,
                )
            }
        }
    }
}

/** The message for an auth error code (the sign-in, register, verify and reset screens). */
internal fun authErrorMessageRes(errorCode: AuthErrorCode): Int = when (errorCode) {
    // The when has no else branch. Because it is used as an expression, it must cover every
    // AuthErrorCode, so adding a code to that type stops compilation until a string is mapped
    // here.
    AuthErrorCode.INVALID_EMAIL -> R.string.error_email_invalid
    AuthErrorCode.INVALID_CREDENTIALS -> R.string.error_invalid_credentials
    // INVALID_PASSWORD is shown with the password-too-short message, whatever else the check may
    // have rejected.
    AuthErrorCode.INVALID_PASSWORD -> R.string.error_password_too_short
    AuthErrorCode.EMAIL_TAKEN -> R.string.error_email_exists
    AuthErrorCode.NOT_VERIFIED -> R.string.error_email_not_verified
    AuthErrorCode.EMAIL_NOT_REGISTERED -> R.string.error_email_not_registered
    AuthErrorCode.OTP_INVALID -> R.string.error_otp_invalid
    AuthErrorCode.OTP_EXPIRED -> R.string.error_otp_expired
    AuthErrorCode.OTP_USED -> R.string.error_otp_used
    AuthErrorCode.OTP_TOO_MANY_ATTEMPTS -> R.string.error_otp_too_many_attempts
    AuthErrorCode.OTP_INVALID_PURPOSE -> R.string.error_otp_invalid_purpose
    AuthErrorCode.RATE_LIMITED -> R.string.error_rate_limited
    AuthErrorCode.NO_TOKEN -> R.string.error_no_token
    AuthErrorCode.INVALID_TOKEN -> R.string.error_invalid_token
    AuthErrorCode.SESSION_REVOKED -> R.string.error_session_revoked
    AuthErrorCode.SESSION_EXPIRED -> R.string.error_session_expired
    AuthErrorCode.SESSION_REPLACED -> R.string.error_session_replaced
    AuthErrorCode.NETWORK_UNAVAILABLE -> R.string.error_network_unavailable
    AuthErrorCode.UNKNOWN -> R.string.error_unknown
    AuthErrorCode.ACCOUNT_DISABLED -> R.string.error_account_disabled
    // TOO_MANY_ATTEMPTS reuses the RATE_LIMITED message, so the user sees the same text for both
    // codes.
    AuthErrorCode.TOO_MANY_ATTEMPTS -> R.string.error_rate_limited
}
