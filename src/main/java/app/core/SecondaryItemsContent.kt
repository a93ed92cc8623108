// One row of the installed games section (LazyListBuilder): the game's tile and, while an update is pending, its update button, as appListItemContent draws them.
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class SecondaryItemsContent(
    val items: List<GameItem>,
    val onClick: (Any?) -> Unit,
    val onAction: (Any?) -> Unit,
    val pendingUpdate: State<Any?>,
    val selectedState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Column {
            DiscoverGameTile(item, { onClick(item) }, { onAction(item) })
            if (item.installStatus == InstallStatus.UPDATE_AVAILABLE && pendingUpdate.value != null) {
                OutlinedButton(
                    onClick = { selectedState.value = pendingUpdate.value },
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.topPadding),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                ) {
                    Text(text = pendingUpdate.value?.toString().orEmpty())
                }
            }
        }
    }
}
