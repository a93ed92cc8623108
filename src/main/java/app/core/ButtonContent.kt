package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** Button labels of the download demo. */
object ButtonContent {
    /** The global state card's button: back. */
    val globalStateButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_back)) }
}
