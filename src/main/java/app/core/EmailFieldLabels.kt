// The reset-request form's e-mail field label and placeholder.
package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/**
 * Each lambda reads its string resource when it is composed, so the text follows the current
 * locale and configuration.
 */
object EmailFieldLabels {
    val label: @Composable () -> Unit = { Text(stringResource(R.string.label_email)) }
    val placeholder: @Composable () -> Unit = { Text(stringResource(R.string.label_email_hint)) }
}
