package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The label of a game tile's action button. */
object DiscoverTileContent {
    val actionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_view_game_detail)) }
}
