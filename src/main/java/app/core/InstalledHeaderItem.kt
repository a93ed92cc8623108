/*
 * Draws one clickable header row inside a lazy list, with a localized section title carrying the
 * item count and an arrow icon. The expanded flag is a MutableState handed in by the caller; this
 * class only reads and flips it, so the caller decides what the flag does to the list below.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

// Collapsible section header for the installed games or installed apps list.
// Clicking the header toggles the expanded state; the arrow icon reflects it.
internal class InstalledHeaderItem(
    private val items: List<Any>,
    private val expanded: MutableState<Boolean>,
    private val isGames: Boolean
) {
    /**
     * As an extension on LazyItemScope, Content can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The title's count is items.size at composition time, so an empty list gives a count of
        // 0.
        val sectionTitle = if (isGames) stringResource(R.string.installed_games_section, items.size)
        else stringResource(R.string.installed_apps_section, items.size)
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // This is the only place the flag is written. Both the arrow and its
                    // description read it, so they follow each flip.
                    expanded.value = !expanded.value
                }
                .padding(vertical = Dimens.verticalSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = sectionTitle,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            // The description names the next action: collapse while expanded, expand while
            // collapsed.
            Icon(
                imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp
                else Icons.Default.KeyboardArrowDown,
                contentDescription = stringResource(
                    if (expanded.value) R.string.action_collapse
                    else R.string.action_expand
                ),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
