/*
 * Builds the Discover tab in Compose from the DiscoverViewModel's UI state. It narrows the app and
 * game lists with a filter-chip index that lives only in this composition and a search query
 * stored on the view model. It then lays everything out in a two-column lazy grid, where most rows
 * span both columns and each app tile takes a single cell so apps pair up side by side.
 * FilterChips, SectionHeader and MiniGameBanner render the fixed rows, and VietnameseGameBanner is
 * a standalone clickable banner.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.data.model.ItemCapabilityState
import com.landario.hub.hub.R

/**
 * Recomputes both filtered lists on every recomposition, so a chip click, a search edit or a new
 * state emission each rebuild the grid contents from scratch.
 */
@Composable
fun DiscoverScreen(
    onAppClick: (AppItem) -> Unit,
    onGameClick: (GameItem) -> Unit,
    onSeeAllClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DiscoverViewModel = viewModel()
) {
    // Index 0 means All, 1 Free and 2 VIP, matching the order of filterLabels. Because it uses
    // plain remember, it resets to All when the screen leaves composition or the configuration
    // changes.
    val selectedFilterIndex = remember { mutableIntStateOf(0) }
    // The position of each label is the index that the filters below compare against, so
    // reordering this list changes which chip applies which rule.
    val filterLabels = listOf(
        stringResource(R.string.filter_all),
        stringResource(R.string.filter_free),
        stringResource(R.string.filter_vip),
    )
    // collectAsState triggers recomposition on each emission, and any state other than Ready makes
    // both lists below fall back to emptyList().
    val uiState by viewModel.uiState.collectAsState()

    // Apps: supported only, then filter chip, then search query, then sorted.
    val filteredApps: List<AppItem> =
        (uiState as? DiscoverUiState.Ready)?.apps
            ?.filter { it.capabilityState != ItemCapabilityState.UNSUPPORTED_CAPABILITY }
            ?.filter { app ->
                selectedFilterIndex.intValue == 0 ||
                (selectedFilterIndex.intValue == 1 && app.isFree) ||
                (selectedFilterIndex.intValue == 2 && app.isVip)
            }
            ?.filter { app ->
                viewModel.searchQuery.isBlank() ||
                app.name.contains(viewModel.searchQuery, ignoreCase = true) ||
                app.description.contains(viewModel.searchQuery, ignoreCase = true)
            }
            ?.sortedWith(compareByDescending { it.sortOrder })
            ?: emptyList()

    // Games: filter chip, then search query, then sorted.
    val filteredGames: List<GameItem> =
        (uiState as? DiscoverUiState.Ready)?.games
            ?.filter { game ->
                selectedFilterIndex.intValue == 0 ||
                (selectedFilterIndex.intValue == 1 && game.isFree) ||
                (selectedFilterIndex.intValue == 2 && game.isVip)
            }
            ?.filter { game ->
                viewModel.searchQuery.isBlank() ||
                game.name.contains(viewModel.searchQuery, ignoreCase = true) ||
                game.description.contains(viewModel.searchQuery, ignoreCase = true)
            }
            ?.sortedWith(compareByDescending { it.sortOrder })
            ?: emptyList()

    // Worked example: with Free selected and the query "chess", an app with isFree true and a
    // description containing "Chess" is kept. Apps with sortOrder 10 and 3 appear as 10 then 3,
    // and ties keep their incoming order because sortedWith is stable. Items without a span fill
    // one of the two fixed columns. Every key in this grid must be unique, so appId and game.id
    // values share the key space with string keys such as "search".
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(
            start = Dimens.spaceLg,
            end = Dimens.spaceLg,
            top = Dimens.spaceLg,
            bottom = Dimens.spaceXl
        ),
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceXl),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceLg),
    ) {
        // Chips lọc (span 2)
        item(
            span = { GridItemSpan(2) },
            key = "filter_chips",
            contentType = ContentTypeFilterChips
        ) {
            // The chip click writes the new index into the remembered state, which recomposes the
            // screen and reapplies the filters to both lists.
            FilterChips(
                items = filterLabels,
                selectedIndex = selectedFilterIndex.intValue,
                onChipClick = { selectedFilterIndex.intValue = it }
            )
        }

        // The search text that narrows both lists below.
        item(span = { GridItemSpan(2) }, key = "search", contentType = ContentTypeFilterChips) {
            // Typing writes straight back to viewModel.searchQuery, which both filters read, so
            // the query narrows apps and games at the same time.
            SearchRow(viewModel.searchQuery, { viewModel.searchQuery = it }, stringResource(R.string.hint_search_catalog))
        }

        // Tiêu đề mục nổi bật
        item(
            span = { GridItemSpan(2) },
            key = "header_featured",
            contentType = ContentTypeSectionHeader
        ) {
            // This header is emitted in every state, so it appears above the shimmer placeholders
            // while loading and above the apps once Ready.
            SectionHeader(
                title = stringResource(R.string.section_featured),
                actionText = stringResource(R.string.action_see_all),
            )
        }

        // Loading state: placeholder shimmer cards
        if (uiState is DiscoverUiState.Loading) {
            // Show 1 shimmer card (full-width) for featured section
            item(
                span = { GridItemSpan(2) },
                key = "shimmer_featured",
                contentType = ContentTypeShimmerCard
            ) { ShimmerCard(modifier = Modifier.fillMaxWidth()) }

            // Mini game card shimmer
            item(
                span = { GridItemSpan(2) },
                key = "shimmer_mini_game",
                contentType = ContentTypeShimmerCard
            ) { ShimmerCard(modifier = Modifier.fillMaxWidth()) }

            // Section header shimmer
            item(
                span = { GridItemSpan(2) },
                key = "shimmer_vi_game_header",
                contentType = ContentTypeShimmerCard
            ) { ShimmerCard(modifier = Modifier.fillMaxWidth()) }

            // Game banner shimmer (full-width)
            item(
                span = { GridItemSpan(2) },
                key = "shimmer_vi_game_banner",
                contentType = ContentTypeShimmerCard
            ) { ShimmerCard(modifier = Modifier.fillMaxWidth()) }
        }

        // While Loading, filteredApps is empty, so only the shimmer rows show. Keying by appId
        // keeps each tile's identity stable as filters add and remove apps.
        filteredApps.forEachIndexed { index, appDetails ->
            item(
                key = appDetails.appId,
                contentType = ContentTypeAppCard
            ) {
                // Both the info action and the tile tap report the same app through onAppClick.
                DiscoverAppTile(
                    item = appDetails,
                    onInfo = { onAppClick(appDetails) },
                    onClick = { onAppClick(appDetails) },
                )
            }
        }

        // Because this item spans two cells, it always starts a new row. With an odd number of
        // apps, the last app sits alone and the cell beside it stays empty.
        item(
            span = { GridItemSpan(2) },
            key = "mini_game_banner",
            contentType = ContentTypeSectionHeader
        ) { MiniGameBanner() }

        item(
            span = { GridItemSpan(2) },
            key = "header_vi_game",
            contentType = ContentTypeSectionHeader
        ) {
            // Uses the same header composable as the featured section, so it carries the same
            // heading semantics and action text styling.
            SectionHeader(
                title = stringResource(R.string.section_vietnamese_games),
                actionText = stringResource(R.string.action_see_all),
            )
        }

        // Unlike app tiles, every game takes the full row width, so games stack vertically one per
        // row.
        filteredGames.forEachIndexed { index, game ->
            item(
                span = { GridItemSpan(2) },
                key = game.id,
                contentType = ContentTypeGameBanner
            ) {
                // Tapping the tile and its action button both report the same game through
                // onGameClick.
                DiscoverGameTile(item = game, onClick = { onGameClick(game) }, onAction = { onGameClick(game) })
            }
        }
    }
}

// ── Filter Chips ──────────────────────────────────────────────────────────────

@Composable
fun FilterChips(
    items: List<String>,
    selectedIndex: Int,
    onChipClick: (Int) -> Unit
) {
    // Each chip is coloured by comparing its position with selectedIndex. An index outside the
    // list's range leaves every chip in the unselected style.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSm),
        verticalAlignment = Alignment.Top
    ) {
        // The value passed to onChipClick is the chip's position in items, and the caller maps
        // that position to its own meaning.
        items.forEachIndexed { index, label ->
            Box(
                modifier = Modifier
                    .clip(Shapes.pill)
                    .background(
                        color = if (index == selectedIndex) AppColors.Accent else AppColors.Surface
                    )
                    .clickable { onChipClick(index) }
                    .padding(horizontal = Dimens.spaceLg, vertical = Dimens.spaceSm)
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelLarge,
                    color = if (index == selectedIndex)
                        MaterialTheme.colorScheme.onPrimary
                    else
                        AppColors.SecondaryText
                )
            }
        }
    }
}

// ── Mini Game Banner ──────────────────────────────────────────────────────────

/**
 * Full-width mini game banner: text and join button on the left,
 * illustration on the right.
 */
@Composable
fun MiniGameBanner() {
    // Clipping comes before background and clickable, so the press ripple is clipped to the medium
    // shape. Padding applied after clickable keeps the padded area tappable. The text column's
    // weight(1f) takes whatever width the fixed 110 by 72 dp image leaves, and that image's start
    // padding is carved out of its 110 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(Color.Transparent)
            .clickable(onClick = { })
            .padding(horizontal = Dimens.spaceXs, vertical = Dimens.spaceSm),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ── Nội dung bên trái ─────────────────────────────
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.mini_game_title),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.semantics {
                    // The title's semantics carry this fixed label in addition to the localized
                    // title text.
                    contentDescription = "Mini Game"
                }
            )
            Spacer(modifier = Modifier.height(Dimens.spaceXs))
            Text(
                text = stringResource(R.string.mini_game_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.SecondaryText
            )
            // The larger gap separates the join button from the two text lines above it, which are
            // spaced by spaceXs.
            Spacer(modifier = Modifier.height(Dimens.spaceMd))
            Button(
                onClick = { },
                shape = Shapes.pill,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Accent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                contentPadding = PaddingValues(horizontal = Dimens.spaceLg, vertical = 6.dp)
            ) {
                Text(
                    text = stringResource(R.string.mini_game_join_btn),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        // ── Ảnh bên phải ─────────────────────────────────
        Image(
            painter = painterResource(R.drawable.ic_mini_game_cards),
            contentDescription = null,
            modifier = Modifier
                .size(width = 110.dp, height = 72.dp)
                .padding(start = Dimens.spaceSm)
        )
    }
}

// ── Section Header ────────────────────────────────────────────────────────────

@Composable
fun SectionHeader(title: String, actionText: String) {
    // SpaceBetween pins the title to the start edge and the action text to the end edge, however
    // long the title is.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.semantics {
                // Marking the title as a heading lets screen readers navigate from one section
                // title to the next.
                heading()
            }
        )
        Text(
            text = actionText,
            style = MaterialTheme.typography.labelLarge,
            color = AppColors.Accent,
            modifier = Modifier.clickable { }
        )
    }
}

// ── Vietnamese-Themed Game Banners ────────────────────────────────────────────

/**
 * Vietnamese game banner; the whole row is clickable.
 */
@Composable
fun VietnameseGameBanner(
    onClick: () -> Unit
) {
    // The background is the accent colour at 18 percent alpha, which tints the banner rather than
    // filling it solidly. The whole padded row is the touch target for onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .background(AppColors.Accent.copy(alpha = 0.18f))
            .clickable { onClick() }
            .padding(Dimens.spaceLg),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width not used by the 96 dp image.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.vietnamese_game_banner_title),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.semantics {
                    // Exposes the banner title as a heading for accessibility navigation.
                    heading()
                }
            )
            Spacer(modifier = Modifier.height(Dimens.spaceSm))
            Text(
                text = stringResource(R.string.vietnamese_game_banner_subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.SecondaryText
            )
            Spacer(modifier = Modifier.height(Dimens.spaceMd))
            // The call-to-action is plain styled text with no click handler of its own, so taps on
            // it are handled by the row's onClick.
            Text(
                text = stringResource(R.string.vietnamese_game_banner_cta),
                style = MaterialTheme.typography.labelLarge,
                color = AppColors.Accent
            )
        }
        // size comes before padding, so the start padding sits inside the 96 dp box and the drawn
        // image is 96 dp minus spaceXs wide.
        Image(
            painter = painterResource(R.drawable.ic_game_console),
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .padding(start = Dimens.spaceXs)
        )
    }
}
