/*
 * Draws one app as a full-width column, name above description, whose whole area takes a tap or a
 * long press.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/** An app as a list row: name and description; a tap runs onAction, a long press onLongClick. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItemContent(modifier: Modifier?, app: AppItem, onAction: () -> Unit, onLongClick: () -> Unit) {
    // A null modifier falls back to a plain Modifier; combinedClickable comes before padding, so
    // the padded margin also responds to touches.
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .combinedClickable(onClick = onAction, onLongClick = onLongClick)
            .padding(Dimens.paddingMedium),
    ) {
        Text(text = app.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        // The description is capped at two lines and cut with an ellipsis, so a long text keeps
        // the row short; the name above has no such limit.
        Text(text = app.description, color = AppColors.SecondaryText, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
