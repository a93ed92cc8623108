/*
 * Builds the rows of a lazy list in a fixed order. First come a fallback row and a title, then a
 * cache banner and a status row as the state requires. Two collapsible sections follow, each with
 * a header row and either item rows or an empty-placeholder row, and a combined section for the
 * last two lists comes at the end. State values are read while the rows are built, so the row set
 * reflects them at that moment.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

internal class LazyListBuilder(
	private val primaryItems: List<AppItem>,
	private val secondaryItems: List<GameItem>,
	private val headerItems: List<AppItem>,
	private val footerItems: List<GameItem>,
	private val loadingState: State<DiscoverUiState>,
	private val sectionModel: DiscoverViewModel,
	private val primaryExpanded: MutableState<Boolean>,
	private val onPrimaryClick: (Any?) -> Unit,
	private val onPrimaryAction: (Any?) -> Unit,
	private val secondaryExpanded: MutableState<Boolean>,
	private val onSecondaryClick: (Any?) -> Unit,
	private val selectedState: State<Any?>,
	private val pendingState: MutableState<Any?>,
	private val footerExpanded: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
	override fun invoke(listScope: LazyListScope) {
		listScope.item {
			InstalledLambdas.emptyFallback(this)
		}
		listScope.item { InstalledLambdas.title(this) }
		val currentState = loadingState.value
		// The banner appears only for Ready data marked as served from cache.
		if (currentState is DiscoverUiState.Ready && currentState.servedFromCache) {
			listScope.item { InstalledLambdas.cacheBanner(this) }
		}
		// DiscoverUiState.Ready adds no status row. A failure gets a row that is given sectionModel.
		when (currentState) {
			// Idle and Loading share the same loading row.
			DiscoverUiState.Idle, DiscoverUiState.Loading -> listScope.item { InstalledLambdas.loading(this) }
			is DiscoverUiState.Error -> listScope.item {
				ScreenItemLambda(currentState, sectionModel, 1).invoke(this, currentComposer, 0)
			}
			is DiscoverUiState.Ready -> Unit
		}
		listScope.item {
			with(InstalledHeaderItem(primaryItems, primaryExpanded, false)) { Content() }
		}
		// A collapsed section keeps only its header. An expanded but empty section shows a single
		// placeholder row instead of no rows.
		if (primaryExpanded.value) {
			if (primaryItems.isEmpty()) {
				listScope.item { InstalledLambdas.appsEmpty(this) }
			} else {
				// Each row's key and content type come from mapping its index into primaryItems,
				// so count has to equal that list's size.
				listScope.items(
					count = primaryItems.size,
					key = ListIndexMapper(primaryItems, HashByteMapper(5)) as (Int) -> Any,
					contentType = ListIndexMapper(primaryItems, PlaceholderLambda.nullStub7),
					itemContent = { index -> AppItemsContent(
						items = primaryItems,
						onAction = onPrimaryClick,
						onLongClick = onPrimaryAction,
						shape = SurfaceShape.Feed
					)(this, index) }
				)
			}
		}
		listScope.item {
			with(InstalledHeaderItem(secondaryItems, secondaryExpanded, true)) { Content() }
		}
		if (secondaryExpanded.value) {
			if (secondaryItems.isEmpty()) {
				listScope.item { InstalledLambdas.gamesEmpty(this) }
			} else {
				listScope.items(
					count = secondaryItems.size,
					key = ListIndexMapper(secondaryItems, HashByteMapper(2)) as (Int) -> Any,
					contentType = ListIndexMapper(secondaryItems, PlaceholderLambda.nullStub8),
					itemContent = { index -> SecondaryItemsContent(
						secondaryItems,
						onSecondaryClick,
						onPrimaryAction,
						selectedState,
						pendingState
					)(this, index) }
				)
			}
		}
		// The combined section, header row included, is left out entirely when both lists are
		// empty.
		if (headerItems.isNotEmpty() || footerItems.isNotEmpty()) {
			listScope.item {
				LazyItemLambda(footerExpanded, headerItems, footerItems, 3).content(this)
			}
			// When expanded, all headerItems rows come before all footerItems rows, and each list
			// gets its own mapper argument and host kind.
			if (footerExpanded.value) {
				listScope.items(
					count = headerItems.size,
					key = ListIndexMapper(
						headerItems,
						HashByteMapper(3),
					) as (Int) -> Any,
					contentType = ListIndexMapper(headerItems, PlaceholderLambda.nullStub5),
					itemContent = { index -> LazyItemsHost(
						items = headerItems,
						kind = 0
					)(this, index) }
				)
				listScope.items(
					count = footerItems.size,
					key = ListIndexMapper(
						footerItems,
						HashByteMapper(4),
					) as (Int) -> Any,
					contentType = ListIndexMapper(footerItems, PlaceholderLambda.nullStub6),
					itemContent = { index -> LazyItemsHost(
						items = footerItems,
						kind = 1
					)(this, index) }
				)
			}
		}
	}
}
