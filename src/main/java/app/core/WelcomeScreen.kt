package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.landario.hub.hub.R

/** The start screen: log in, sign up, or browse the catalogue as a guest. */
@Composable
fun WelcomeScreen(
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    onBrowseAsGuest: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.app_name),
            style = MaterialTheme.typography.displaySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics { heading() },
        )
        Spacer(Modifier.height(Dimens.smallSpacing))
        Text(
            text = stringResource(R.string.welcome_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.subtitle,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Dimens.sectionSpacing))
        Button(onClick = onLogin, modifier = Modifier.fillMaxWidth(), shape = ButtonShapes.Shapes.medium) {
            Text(stringResource(R.string.action_login))
        }
        Spacer(Modifier.height(Dimens.smallSpacing))
        OutlinedButton(onClick = onRegister, modifier = Modifier.fillMaxWidth(), shape = ButtonShapes.Shapes.medium) {
            Text(stringResource(R.string.btn_sign_up))
        }
        Spacer(Modifier.height(Dimens.smallSpacing))
        TextButton(onClick = onBrowseAsGuest) { Text(stringResource(R.string.welcome_browse_as_guest)) }
    }
}
