package app.core

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The reviews' order (newest or oldest first); a tap turns it round. */
@Composable
fun SortRow(currentSort: Boolean, onSortChange: (Boolean) -> Unit) {
    TextButton(onClick = { onSortChange(!currentSort) }) {
        Text(stringResource(if (currentSort) R.string.sort_newest_first else R.string.sort_oldest_first))
    }
}
