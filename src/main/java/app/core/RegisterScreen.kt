/*
 * Shows a scrolling sign-up form whose four text values live in the screen, while the request
 * state comes from the view model's uiState. Local checks pick which field shows an error and
 * whether Create account is enabled; the button hands the field states to SubmitClickHandler. A
 * server error appears in a tinted box above the button, and typing in any field clears it.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.hub.R

/**
 * Sign-up form: e-mail, an optional display name, password and its confirmation. Create account
 * sends them (SubmitClickHandler variant 0); on success the registered e-mail goes to onRegistered,
 * where the code mailed to it is entered.
 */
@Composable
fun RegisterScreen(
    onRegistered: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditorViewModel = viewModel()
) {
    // Kept as remembered MutableState objects rather than delegated vars, because the same objects
    // go to Field and to the submit handler, which read them later; remember keeps them across
    // recompositions but not across a configuration change.
    val email = remember { mutableStateOf("") }
    val displayName = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    // One flag serves both password fields, so the eye icon on either one shows or masks both.
    var passwordVisible by remember { mutableStateOf(false) }

    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // The success is cleared before moving on, so coming back to this screen does not move on again.
    LaunchedEffect(state.isSuccess) {
        // The effect restarts only when isSuccess changes, and the e-mail is read at that moment;
        // a success that carries no e-mail does not move on.
        val registered = state.email
        if (state.isSuccess && registered != null) {
            viewModel.resetCompletedState()
            onRegistered(registered)
        }
    }

    // The checks the server makes too; a field shows its problem only once something is typed.
    val emailError = email.value.isNotEmpty() && !email.value.contains("@")
    // For example, typing "abc" gives a length of 3, so the too-short message shows, while an
    // empty field shows nothing.
    val passwordError = password.value.isNotEmpty() && password.value.length < 8
    val confirmError = confirm.value.isNotEmpty() && confirm.value != password.value
    // Unlike the error flags, this needs input: with e-mail "a@b" and both passwords "12345678" it
    // is true, while an empty form gives false even though no field shows an error.
    val canSubmit = "@" in email.value && password.value.length >= 8 && confirm.value == password.value

    // A local composable shared by all four fields. Each edit writes the new text into the given
    // state and clears the view model's error, so a stale server message goes as soon as the user
    // types. Only password fields get masking and the eye icon.
    @Composable
    fun Field(value: MutableState<String>, label: String, hint: Int, error: Int?, type: KeyboardType) = OutlinedTextField(
        value = value.value,
        onValueChange = {
            value.value = it
            viewModel.clearError()
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(stringResource(hint)) },
        isError = error != null,
        supportingText = error?.let { { Text(stringResource(it)) } },
        visualTransformation = if (type == KeyboardType.Password && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
        trailingIcon = if (type == KeyboardType.Password) ({ PasswordVisibilityIcon(passwordVisible) { passwordVisible = !passwordVisible } }) else null,
        keyboardOptions = KeyboardOptions(keyboardType = type, imeAction = ImeAction.Next),
        singleLine = true,
        shape = MaterialTheme.shapes.medium,
    )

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
            text = stringResource(R.string.btn_sign_up),
            style = MaterialTheme.typography.displaySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics { heading() }
        )

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // takeIf yields the message id only while the matching check fails and null otherwise, and
        // Field treats null as no error and shows no supporting text.
        Field(email, stringResource(R.string.label_email), R.string.label_email_hint, R.string.error_email_invalid.takeIf { emailError }, KeyboardType.Email)
        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))
        // The display name is optional; a blank one is sent as none.
        Field(displayName, stringResource(R.string.label_username) + " (" + stringResource(R.string.label_optional) + ")", R.string.label_display_name_hint, null, KeyboardType.Text)
        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))
        Field(password, stringResource(R.string.label_password), R.string.label_password_hint, R.string.error_password_too_short.takeIf { passwordError }, KeyboardType.Password)
        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))
        // The mismatch check compares against the current password, so editing the first password
        // can make this field's error appear or go away.
        Field(confirm, stringResource(R.string.label_confirm_password), R.string.label_confirm_password_hint, R.string.error_password_mismatch.takeIf { confirmError }, KeyboardType.Password)

        Spacer(modifier = Modifier.height(Dimens.screenPadding))

        // Shown only while the state holds an error code; authErrorMessageRes maps the code to a
        // message string.
        state.error?.let { errorCode ->
            val errorMessageRes = authErrorMessageRes(errorCode)
            // A lost connection uses the warning colour and every other code the error colour; the
            // box fill is that colour at 10% alpha.
            val errorColor = if (errorCode == AuthErrorCode.NETWORK_UNAVAILABLE) AppColors.warning else AppColors.error
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = errorColor.copy(alpha = 0.1f), shape = MaterialTheme.shapes.small)
                    .padding(Dimens.errorPadding)
            ) {
                Text(text = stringResource(errorMessageRes), style = MaterialTheme.typography.bodyMedium, color = errorColor)
            }
            Spacer(modifier = Modifier.height(Dimens.fieldSpacing))
        }

        // The handler is remembered per view model and holds the MutableState objects themselves,
        // so it reads the text current at click time, not at creation. The button is disabled
        // while a request runs, which blocks a second submission.
        Button(
            onClick = remember(viewModel) { SubmitClickHandler(0, focusManager, viewModel, email, password, displayName) },
            enabled = !state.isLoading && canSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = ButtonShapes.primary,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // While loading, the spinner takes the label's place inside the button, which keeps
            // its 56 dp height.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(text = stringResource(R.string.screen_register_create_button), style = MaterialTheme.typography.titleMedium)
            }
        }

        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))

        // Back is disabled during a request, and its text switches to the disabled colour to
        // match.
        TextButton(onClick = onBack, enabled = !state.isLoading) {
            Text(
                text = "\u2190 " + stringResource(R.string.action_back),
                style = MaterialTheme.typography.bodyLarge,
                color = if (state.isLoading) AppColors.Disabled else MaterialTheme.colorScheme.primary,
            )
        }
    }
}
