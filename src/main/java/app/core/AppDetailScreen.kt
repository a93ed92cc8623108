package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.landario.hub.hub.R

/**
 * Full-page detail for one catalog app.
 *
 * The app is looked up by [appId] in [viewModel]'s shared [DiscoverUiState]. While the catalog is
 * still loading a spinner is shown; otherwise an unknown `appId` renders a "not found" state.
 */
@Composable
fun AppDetailScreen(
    appId: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DiscoverViewModel = viewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Any state other than Ready yields null here, so the spinner or not-found branch below
    // handles it.
    val app = (state as? DiscoverUiState.Ready)?.apps?.firstOrNull { it.appId == appId }
    if (app == null) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Idle counts as loading too, so "not found" shows only once the state has left Idle
            // and Loading, e.g. Ready without this id.
            if (state !is DiscoverUiState.Loading && state != DiscoverUiState.Idle) {
                NotFoundState(stringResource(R.string.label_app_not_in_catalog), onRetry = onRetry)
            } else {
                LoadingState()
            }
        }
        return
    }
    LazyColumn(
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp),
    ) {
        item { DetailHeader(app) }
        // Sections without content are left out rather than shown empty; release notes appear only
        // when non-null.
        if (app.screenshots.isNotEmpty()) item { ScreenshotCarousel(app.name, app.screenshots) }
        app.releaseNotes?.let { notes -> item { TextBlock(R.string.label_release_notes, notes) } }
        if (app.permissions.isNotEmpty()) item { PermissionsBlock(app) }
        item { VersionHistoryBlock(app) }
    }
}
