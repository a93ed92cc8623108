/*
 * Holds the three publisher buttons' contents as composable lambdas with a RowScope receiver,
 * matching a Material button's content slot; each shows one string resource.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The publisher action bar's button labels: send for review, return, publish. */
object PublisherButtonLabels {
    /**
     * Built once inside the object, so every use gets the same lambda instance.
     */
    val submitContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.label_send_for_review)) }

    val outlinedContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_return)) }

    val filledContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_publish)) }
}
