// One row of the installed games section (LazyListBuilder): appListItemContent's row for the game at the index.
package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SecondaryItemsContent(
    val items: List<GameItem>,
    val onClick: (Any?) -> Unit,
    val onAction: (Any?) -> Unit,
    val pendingUpdate: State<Any?>,
    val selectedState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        AppListItemRow(items[index], onClick, onAction, pendingUpdate, selectedState)
}
