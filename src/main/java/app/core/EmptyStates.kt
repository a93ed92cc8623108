/*
 * Renders a centered, full-width empty-state column from an EmptyStateSpec: an icon, a title and,
 * only when a handler is supplied, a tonal button that calls it. The spec holds resource ids,
 * which are resolved to a painter and strings during composition.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object EmptyStates {
    @Composable
    fun emptyStateByContext(
        spec: EmptyStateSpec,
        modifier: Modifier = Modifier,
        onAction: (() -> Unit)? = null,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(Dimens.sectionPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // With contentDescription set to null, accessibility services treat the icon as
            // decorative, and only the title text is announced.
            Icon(
                painter = painterResource(spec.iconRes),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The same spacing separates the icon from the title and the title from the optional
            // button.
            Spacer(Modifier.height(Dimens.contentSpacing))
            Text(
                text = stringResource(spec.titleRes),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
            // When onAction is null, neither the spacer nor the button is emitted, and
            // spec.actionRes is never resolved.
            if (onAction != null) {
                Spacer(Modifier.height(Dimens.contentSpacing))
                FilledTonalButton(onClick = onAction) {
                    Text(stringResource(spec.actionRes))
                }
            }
        }
    }
}
