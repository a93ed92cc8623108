/*
 * Draws one part of an update prompt from an UpdateInfo, with each text built from a string
 * resource filled in with the matching field. The title names the package. The body shows the
 * current version, then the new version in the primary colour, then a changelog section when there
 * is text. invoke is composable, so it must be called inside a composition.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

/** Title (part 0) or body (any other part) of the update prompt dialog. */
class UpdatePromptDialogContent(
    val updateInfo: UpdateInfo,
    val part: Byte
) {
    @Composable
    operator fun invoke() {
        // part is a Byte compared with 0, so any other value, such as 1 or -1, draws the body.
        when (part) {
            0.toByte() -> Text(
                stringResource(R.string.update_dialog_title_generic, updateInfo.packageName),
                style = MaterialTheme.typography.titleLarge
            )
            else -> Column {
                Text(
                    stringResource(R.string.update_dialog_current_version, updateInfo.currentVersion),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // A 4 dp gap separates the current and new version lines.
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.update_dialog_new_version, updateInfo.newVersion),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // A blank changelog is treated as missing
                val changelog = updateInfo.changelog?.takeIf { it.isNotBlank() }
                // The section is built only for a non-blank changelog: a 12 dp gap, a divider, an
                // 8 dp gap, the label, a 4 dp gap, then the text.
                if (changelog != null) {
                    Spacer(Modifier.height(12.dp))
                    Divider(thickness = 1.dp)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.update_dialog_changelog_label),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    // maxLines = 5 cuts off longer changelogs, and with Text's default overflow
                    // the extra lines are clipped.
                    Text(
                        changelog,
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 5,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
