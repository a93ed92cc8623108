package app.core

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer

/**
 * Builds the detail list in a fixed order: two top rows, an optional cache row, a status row, two
 * collapsible sections, then an optional combined section.
 */
internal class LazyListBuilder(
	private val primaryItems: List<Any?>,
	private val secondaryItems: List<Any?>,
	private val headerItems: List<ContributionRecord>,
	private val footerItems: List<ContributionRecord>,
	private val loadingState: State<UiState>,
	private val sectionModel: AppDetailViewModel,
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
			ComposableLambdas2.slot0()
		}
		listScope.item { ComposableLambdas2.slot1() }
		// Read once so the cache row and the status row below use the same state value.
		val currentState = loadingState.value
		if (currentState is DiscoverUiState.Ready && currentState.servedFromCache) {
			listScope.item { ComposableLambdas2.slot2() }
		}
		// DiscoverUiState.Ready adds no status row. A failure gets a row that is given sectionModel.
		when (currentState) {
			is IdleState2, CatalogRequest -> listScope.item { ComposableLambdas2.slot3() }
			is CatalogFailed -> listScope.item {
				ScreenItemLambda(currentState, sectionModel, 1).invoke(this, currentComposer, 0)
			}
			is DiscoverUiState.Ready -> Unit
		}
		listScope.item {
			InstalledHeaderItem(primaryExpanded, primaryItems, 1).invoke()
		}
		// An expanded section with no items still shows one placeholder row, never zero rows.
		if (primaryExpanded.value) {
			if (primaryItems.isEmpty()) {
				listScope.item { ComposableLambdas2.slot4() }
			} else {
				listScope.items(
					count = primaryItems.size,
					key = LazyItemFactory(HashByteMapper(5), primaryItems, 7),
					contentType = ListIndexMapper(7, primaryItems, PlaceholderLambda.primaryContentType),
					itemContent = { index -> LazyItemsContent2(
						items = primaryItems,
						selectedInfo = onPrimaryClick,
						onPrimaryAction = onPrimaryAction,
						task = 1
					)(this, index) }
				)
			}
		}
		listScope.item {
			InstalledHeaderItem(secondaryExpanded, secondaryItems, 0).invoke()
		}
		if (secondaryExpanded.value) {
			if (secondaryItems.isEmpty()) {
				listScope.item { ComposableLambdas2.slot5() }
			} else {
				listScope.items(
					count = secondaryItems.size,
					key = LazyItemFactory(HashByteMapper(2), secondaryItems, 8),
					contentType = ListIndexMapper(8, secondaryItems, PlaceholderLambda.secondaryContentType),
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
		// The combined section appears only if either list has items. When expanded, header items
		// come first and footer items after them; either list may add zero rows.
		if (headerItems.isNotEmpty() || footerItems.isNotEmpty()) {
			listScope.item {
				LazyItemLambda(footerExpanded, headerItems, footerItems, 3).invoke()
			}
			if (footerExpanded.value) {
				listScope.items(
					count = headerItems.size,
					key = LazyItemFactory(
						HashByteMapper(3),
						headerItems,
						5
					),
					contentType = ListIndexMapper(5, headerItems, PlaceholderLambda.headerContentType),
					itemContent = { index -> LazyItemsHost(
						items = headerItems,
						layoutKind = 0
					)(this, index) }
				)
				listScope.items(
					count = footerItems.size,
					key = LazyItemFactory(
						HashByteMapper(4),
						footerItems,
						6
					),
					contentType = ListIndexMapper(6, footerItems, PlaceholderLambda.footerContentType),
					itemContent = { index -> LazyItemsHost(
						items = footerItems,
						layoutKind = 1
					)(this, index) }
				)
			}
		}
	}
}
