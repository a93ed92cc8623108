package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Renders one row of a lazy list. Every row reads the same shared uiState and filterState.
 */
class DiscoverItemContent(val items: List<app.core.DownloadRequest>, val viewModel: app.core.DiscoverViewModel, val uiState: State<app.core.DownloadState>, val filterState: State<app.core.ActionState>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be below items.size, otherwise this throws IndexOutOfBoundsException.
        val item = items[index]
        val itemUiState = uiState.value
        val itemActionState = filterState.value
        // onRetry reads uiState when it is clicked, not the value captured during composition.
        ReleaseCard(
            request = item,
            uiState = itemUiState,
            actionState = itemActionState,
            onDownload = { viewModel.onDownload(item) },
            onCancel = { viewModel.onCancel(item) },
            onRetry = { viewModel.onRetry(uiState.value) },
            onOpen = { viewModel.onOpen(item) }
        )
    }
}
