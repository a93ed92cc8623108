// The log-in form's field labels and placeholders.
package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/**
 * Each member is a composable slot that renders one string resource as Text, fit to pass as a text
 * field's label or placeholder.
 */
object LoginFieldSlots {
    @Composable
    fun emailLabel() = Text(stringResource(R.string.label_email))

    /**
     * Placeholders use their own hint strings, not the label strings.
     */
    @Composable
    fun emailPlaceholder() = Text(stringResource(R.string.label_email_hint))

    @Composable
    fun passwordLabel() = Text(stringResource(R.string.label_password))

    @Composable
    fun passwordPlaceholder() = Text(stringResource(R.string.label_password_hint))
}
