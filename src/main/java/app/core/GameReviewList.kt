/*
 * Renders a game's review summaries from the view model's observed state, choosing one of four
 * screens every time that state changes. GameReviewList collects uiState, branches on Success,
 * Error or null, and hands each summary to ReviewRow, which reports taps back through the caller's
 * onItemClick. The offline screen wires its Retry button to the view model's refresh, so a retry
 * works by pushing a new state that this function then redraws. NetworkUnavailableState and
 * ReviewRow hold no state of their own; everything they show comes from their arguments.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.data.api.ReviewSummaryDto
import com.landario.hub.hub.R

/**
 * List of review summaries, driven by the view model's state:
 *
 * - **Loading**  → [LoadingState] (state not yet available)
 * - **Network**  → 📡 emoji + "Offline — using cache" caption + Retry
 * - **Error**    → error message
 * - **Success**  → vertical list of [ReviewRow] tiles + "no items" empty state
 */
@Composable
fun GameReviewList(
    title: String,
    modifier: Modifier = Modifier,
    onItemClick: (ReviewSummaryDto) -> Unit,
    vm: GameDetailViewModel = viewModel(),
) {
    // collectAsState subscribes to the view model's state and recomposes this function whenever a
    // new value is emitted, so the when below runs again for each state.
    val ui by vm.uiState.collectAsState()
    // Copying ui into a local val lets each branch smart-cast it to the matched subtype, which a
    // delegated property does not allow.
    when (val state = ui) {
        is AppDetailListState.Success -> {
            // A successful load with zero entries shows a message instead of an empty scrolling
            // list.
            if (state.feed.entries.isEmpty()) {
                EmptyState(stringResource(R.string.game_review_list_empty), modifier)
            } else {
                LazyColumn(
                    modifier = modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying items by id lets the lazy list keep each row's identity when entries
                    // are reordered or refreshed. Ids must be unique within the feed, because
                    // duplicate keys make the lazy list throw.
                    items(state.feed.entries, key = { it.id }) { dto ->
                        ReviewRow(dto = dto, onClick = { onItemClick(dto) })
                    }
                }
            }
        }

        is AppDetailListState.Error -> {
            // Only the Network kind gets the retry screen. Every other error kind falls through to
            // the message branch.
            when (state.kind) {
                AppDetailListErrorKind.Network -> NetworkUnavailableState(
                    onRetry = { vm.refresh() },
                    modifier = modifier,
                )
                else -> {
                    // A null message in the error state falls back to the generic review-load
                    // error string.
                    val msg = state.message
                        ?: stringResource(R.string.label_load_review_error)
                    ErrorState(msg, modifier)
                }
            }
        }

        null ->
            LoadingState(modifier)
    }
}

// ── Sub-components ───────────────────────────────────────────────────────

@Composable
private fun NetworkUnavailableState(onRetry: () -> Unit, modifier: Modifier) {
    // The Box fills the width and centres the column inside it, with 24dp of vertical padding
    // around the offline message.
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("📡", style = MaterialTheme.typography.displayMedium)
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.label_offline_using_cache_short),
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            // Retry only invokes the passed lambda. The screen changes only when the view model
            // emits a new state afterwards.
            TextButton(onClick = onRetry) {
                Text(stringResource(R.string.action_retry))
            }
        }
    }
}

/**
 * One row in the [GameReviewList]. Title on top, 2-line excerpt below,
 * and the publish date as a small tertiary timestamp at the bottom.
 */
@Composable
internal fun ReviewRow(dto: ReviewSummaryDto, onClick: () -> Unit) {
    // Modifier order matters here. Clip comes before background so the fill gets the rounded
    // corners, and clickable comes before padding so the whole tile, padding included, responds to
    // taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Surface)
            .clickable { onClick() }
            .padding(14.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Text(
                text = dto.title,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall
                    .copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(4.dp))
            // A null excerpt becomes an empty string, so this text line and the spacer above it
            // are still laid out.
            Text(
                text = dto.excerpt ?: "",
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The date line and its spacer appear only when publishedAt is neither null nor empty.
            if (!dto.publishedAt.isNullOrEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = dto.publishedAt,
                    color = AppColors.TextTertiary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
