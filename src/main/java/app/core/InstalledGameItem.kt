/*
 * Draws one installed game as a full-width column: its name, plus an update-available line when
 * installStatus is UPDATE_AVAILABLE. There is no update button. A tap calls onOpenGame, and a long
 * press calls onLongPress with an UpdateInfo built only from the game's id.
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
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** One installed game: a tap opens it, a long press asks to clear its saved downloads. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InstalledGameItem(
    game: GameItem,
    onOpenGame: (GameItem) -> Unit,
    onLongPress: (UpdateInfo) -> Unit,
) {
    // The UpdateInfo uses game.id in its first and fifth places and fills the rest with empty
    // strings, 0 and null, because no version is read from the game here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { onOpenGame(game) },
                onLongClick = { onLongPress(UpdateInfo(game.id, "", 0, "", game.id, null)) },
            )
            .padding(Dimens.paddingMedium),
    ) {
        Text(text = game.name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        if (game.installStatus == InstallStatus.UPDATE_AVAILABLE) {
            Text(text = stringResource(R.string.module_state_has_update), color = AppColors.SecondaryText, style = MaterialTheme.typography.bodySmall)
        }
    }
}
