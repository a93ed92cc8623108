/*
 * Renders a game's module list from a GameDetailState, choosing one view for each state: a
 * placeholder skeleton while loading, an ErrorBox for not-found, failed or corrupted data, and
 * otherwise a summary header followed by a lazy list of module cards. The caller owns the state
 * and supplies two callbacks: onRetry goes to the error boxes that show a retry button, and
 * onModuleClick receives the moduleId of a tapped card. The helper composables below hold no state
 * of their own and read only their parameters, theme values and string resources.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

/**
 * List presentational thuần UI trong core/dùng chung, hiển thị:
 *   - Header tóm tắt: title + owned/modules/available.
 *   - Loading skeleton khi chưa có dữ liệu.
 *   - Không tìm thấy state.
 *   - Empty state (no modules).
 *   - Corrupted state: khi có module CORRUPTED, hiển thị ErrorBox thay cho danh sách.
 *   - Error state với Retry.
 *   - [LazyColumn] cards khi LOADED bình thường.
 */
@Composable
fun GameModuleList(
    state: GameDetailState,
    onRetry: () -> Unit,
    onModuleClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Column pads only horizontally, so the header and list run flush to the top and
    // bottom edges of the space the caller gives.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = Dimens.spaceLg, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Exactly one branch is composed for each state; NotFound gets no retry button, while
        // Error and the corrupted case both wire onRetry.
        when (state) {
            is GameDetailState.Loading -> LoadingSkeleton()

            is GameDetailState.NotFound -> ErrorBox(
                icon = "❓",
                title = stringResource(R.string.label_game_not_found),
                message = stringResource(R.string.label_game_not_found_msg),
                showRetry = false,
            )

            is GameDetailState.Error -> ErrorBox(
                icon = "⚠️",
                title = stringResource(R.string.label_loading_modules_error),
                message = stringResource(state.messageRes),
                showRetry = true,
                onRetry = onRetry,
            )

            is GameDetailState.Loaded -> {
                // The Loaded branch shows one of three views in order: the corrupted error, the
                // empty-state message, or the card list.
                val data = state.data

                // ── Có module CORRUPTED: hiển thị ErrorBox thay cho danh sách ──
                val hasCorruptedModule = data.modules?.any { it.state == "CORRUPTED" } == true
                // A single module whose state equals the literal "CORRUPTED" is enough to replace
                // the whole screen; with three modules where only one is corrupted, no header or
                // cards appear.
                if (hasCorruptedModule && data.modules.isNotEmpty()) {
                    ErrorBox(
                        icon = "⚠️",
                        title = stringResource(R.string.label_module_corrupted_short),
                        message = stringResource(R.string.label_module_corrupted_long),
                        showRetry = true,
                        onRetry = onRetry,
                    )
                    // This returns from the Column content lambda only, so the header, spacer and
                    // list below are skipped for this composition while the Column itself is still
                    // emitted.
                    return@Column
                }

                // ── Header summary ────────────────────────────────────────
                SummaryHeader(
                    title = data.gameTitle,
                    ownedCount = data.ownedCount,
                    moduleCount = data.modules.size,
                    availableCount = data.availableCount,
                )

                // The header is composed even when the list is empty, so the counts stay visible
                // above the empty-state text.
                Spacer(Modifier.height(Dimens.spaceMd))

                // ── Module list ───────────────────────────────────────────
                if (data.modules.isEmpty()) {
                    // The empty state is reached only when the modules list has no entries,
                    // because a non-empty list with a corrupted module has already returned above.
                    EmptyState(stringResource(R.string.label_modules_empty))
                } else {
                    // Cards are spaced by spaceMd, with spaceSm of extra padding at the top and
                    // bottom of the scrollable content.
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = Dimens.spaceSm),
                        verticalArrangement = Arrangement.spacedBy(Dimens.spaceMd),
                    ) {
                        // Keying by moduleId keeps each card's identity when the list changes, and
                        // Compose requires these keys to be unique, so two modules sharing an id
                        // would fail at runtime.
                        itemsIndexed(
                            items = data.modules,
                            key = { _, item -> item.moduleId },
                        ) { _, module ->
                            ModuleCard(
                                dto = module,
                                onClick = { module.moduleId.let(onModuleClick) },
                            )
                        }
                    }
                }
            }
        }
    }
}

// ── Sub-components ────────────────────────────────────────────────────────

@Composable
fun LoadingSkeleton() {
    // The shapes approximate the loaded layout: a 72dp block for the header and three 120dp blocks
    // for cards.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header skeleton
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(AppColors.LoadingPlaceholder),
        )
        // Card skeletons (3 placeholders)
        repeat(3) {
            // Each card placeholder is clipped before it is filled, so the background takes the
            // medium theme shape rather than a plain rectangle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(AppColors.LoadingPlaceholder),
            )
        }
        // A spinner row with a caption sits below the placeholders, so the loading state shows
        // progress as well as shapes.
        Spacer(Modifier.height(Dimens.spaceSm))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner is kept at 20dp with a 2dp stroke so that it lines up with the small
            // caption beside it.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.accent,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(Dimens.spaceSm))
            Text(
                text = stringResource(R.string.label_modules_loading),
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The header shows the title and one formatted line of counts; it does no calculation itself and
 * shows whatever numbers it is given.
 */
@Composable
fun SummaryHeader(
    title: String,
    ownedCount: Int,
    moduleCount: Int,
    availableCount: Int,
) {
    // Padding is applied after the background, so the inner spaceLg gap keeps the card color.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(AppColors.SummaryCard)
            .padding(Dimens.spaceLg),
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(Dimens.spaceXs))
            // The three counts are passed positionally as owned, total modules, then available,
            // and game_module_count_label must use its placeholders in that order.
            Text(
                text = stringResource(
                    R.string.game_module_count_label,
                    ownedCount,
                    moduleCount,
                    availableCount,
                ),
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * ErrorBox is shared by the not-found, error and corrupted cases; onRetry defaults to a no-op, and
 * it is reached only when showRetry is true.
 */
@Composable
fun ErrorBox(
    icon: String,
    title: String,
    message: String,
    showRetry: Boolean,
    onRetry: () -> Unit = {},
) {
    // Content is centered horizontally, with spaceXxl of vertical padding above and below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spaceXxl),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = icon,
            style = MaterialTheme.typography.displayMedium,
        )
        Spacer(Modifier.height(Dimens.spaceMd))
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(Dimens.spaceXs))
        Text(
            text = message,
            color = AppColors.SecondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The spacer and button are added only together, so a box without retry ends directly
        // under the message.
        if (showRetry) {
            Spacer(Modifier.height(Dimens.spaceLg))
            Button(
                onClick = onRetry,
                shape = Shapes2.roundedShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                // The retry label is built by putting a fixed emoji before the localized retry
                // string.
                Text("🔄 ${stringResource(R.string.label_retry)}")
            }
        }
    }
}
