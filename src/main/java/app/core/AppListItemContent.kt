/*
 * Adds one row per game to a lazy list. Each row shows the game's tile, wired to two click
 * callbacks. When the game has an update available and a pending value is present, the row also
 * shows a full-width outlined button that copies that pending value into the selected state. The
 * list extension fixes the generic row to UpdateInfo.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

fun LazyListScope.appListItemContent(
    items: List<GameItem>,
    onPrimaryClick: (GameItem) -> Unit,
    onSecondaryClick: (GameItem) -> Unit,
    pendingUpdate: State<UpdateInfo?>,
    selectedState: MutableState<UpdateInfo?>
) {
    // No key is passed, so Compose tracks rows by their position in the list rather than by game.
    items(items) { item -> AppListItemRow(item, onPrimaryClick, onSecondaryClick, pendingUpdate, selectedState) }
}

/** One game's row: its tile and, while an update is pending, the update button (also SecondaryItemsContent). */
@Composable
fun <T> AppListItemRow(
    item: GameItem,
    onPrimaryClick: (GameItem) -> Unit,
    onSecondaryClick: (GameItem) -> Unit,
    pendingUpdate: State<T?>,
    selectedState: MutableState<T?>
) {
    Column {
        // Each lambda captures this row's item, so callers receive the clicked game without any
        // lookup.
        DiscoverGameTile(item, { onPrimaryClick(item) }, { onSecondaryClick(item) })
        // Items with an available update get an extra button while an update is pending.
        if (item.installStatus == InstallStatus.UPDATE_AVAILABLE && pendingUpdate.value != null) {
            OutlinedButton(
                onClick = { selectedState.value = pendingUpdate.value },
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.topPadding),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                // The label is the pending value's toString, or an empty string if the value
                // became null between reads.
                Text(text = pendingUpdate.value?.toString().orEmpty())
            }
        }
    }
}
