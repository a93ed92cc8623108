package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

/**
 * A release card's buttons for the screen's download state: Download (again after a failure,
 * beside its error), progress with Cancel while it runs, Install once verified, Open once the
 * installer started.
 */
@Composable
fun DownloadButton(
    downloadState: DownloadState,
    actionState: ActionState,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpen: () -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (downloadState) {
            is StartEvent, is ProgressState, is Verifying -> {
                val progress = (downloadState as? ProgressState)?.let { "${it.downloaded} / ${it.total} B" }
                Text(text = progress ?: downloadState::class.simpleName.orEmpty(), modifier = Modifier.weight(1f))
                OutlinedButton(onClick = onCancel) { Text(stringResource(R.string.action_cancel)) }
            }
            is ReadyToInstall ->
                if (actionState is ActionState.Launched) Button(onClick = onOpen) { Text(stringResource(R.string.action_play)) }
                else Button(onClick = onInstall) { Text(stringResource(R.string.action_install)) }
            else -> {
                // After a failure the card says why (the refusal, or the download or verification error).
                (downloadState as? ErrorResult2)?.let { Text(text = it.error.toString(), modifier = Modifier.weight(1f)) }
                Button(onClick = onDownload) { Text(stringResource(R.string.action_download)) }
            }
        }
    }
}
