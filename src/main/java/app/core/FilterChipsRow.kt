/*
 * Draws a chip for each ReviewsFilter entry, in declaration order and 8 dp apart, and marks the
 * one equal to currentFilter as selected. A click only reports that chip's filter through
 * onFilterChange. The selection moves when the caller passes a new currentFilter.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

/** One chip per ReviewsFilter; the current one is selected. */
@Composable
fun FilterChipsRow(currentFilter: ReviewsFilter, onFilterChange: (ReviewsFilter) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ReviewsFilter.entries.forEach { filter ->
            val label = when (filter) {
                // Each enum entry maps to its label resource here, so a new filter needs its own
                // branch.
                ReviewsFilter.All -> R.string.filter_all
                ReviewsFilter.Current -> R.string.filter_current
                ReviewsFilter.Previous -> R.string.filter_previous
            }
            FilterChip(selected = filter == currentFilter, onClick = { onFilterChange(filter) }, label = { Text(stringResource(label)) })
        }
    }
}
