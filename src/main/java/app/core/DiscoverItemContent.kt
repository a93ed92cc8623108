package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Renders one row of a lazy list. Every row reads the same shared uiState and filterState.
 */
class DiscoverItemContent(val items: List<app.core.DownloadRequest>, val viewModel: app.core.DownloadContext, val uiState: State<app.core.DownloadState>, val filterState: State<app.core.ActionState>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be below items.size, otherwise this throws IndexOutOfBoundsException.
        val item = items[index]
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
