/*
 * Renders one release row of a lazy list: it looks up the request by index and hands it, with the
 * shared download and action states, to ReleaseCard. Each card callback is routed to the download
 * context.
 */
package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ReleaseItemContent(val items: List<DownloadRequest>, val viewModel: DownloadContext, val uiState: State<DownloadState>, val filterState: State<ActionState>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading .value here makes the row recompose when either state changes.
        val itemUiState = uiState.value
        val itemActionState = filterState.value
        ReleaseCard(
            request = item,
            downloadState = itemUiState,
            actionState = itemActionState,
            onDownload = { viewModel.download(item) },
            onCancel = { viewModel.cancel() },
            onInstall = { viewModel.install(item) },
            onOpen = { viewModel.open(item) }
        )
    }
}
