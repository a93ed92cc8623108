/*
 * Shows published game reviews in a pull-to-refresh list. The list is filtered by a text query and
 * a review filter held in composition state. Each row's title is clickable and passes its review
 * to onNavigateToDetail.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal abstract class GamesReviewsScreen {
    companion object {
        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        @Composable
        fun GamesReviewsContent(
            modifier: Modifier = Modifier,
            onNavigateToDetail: (ReviewItem) -> Unit
        ) {
            var query by remember { mutableStateOf("") }
            var filter by remember { mutableStateOf(ReviewFilter.ALL) }
            var isRefreshing by remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()

            // The list is remembered without keys, so it is read from ProductCatalog once per
            // composition entry. Later catalog changes are not picked up until the composable
            // leaves and re-enters.
            val allItems = remember { 
                ProductCatalog.reviews.filter { it.status == ReviewStatus.PUBLISHED }
            }

            // Recomputed only when query, filter or allItems change. contains is case-sensitive:
            // the query "Zel" matches "Zelda" but not "zelda".
            val filteredItems = remember(query, filter, allItems) {
                allItems.filter { review ->
                    val matchesQuery = query.isEmpty() || review.gameName.contains(query) || review.title.contains(query)
                    
                    // PUBLISHED behaves the same as ALL because allItems is already restricted to
                    // published reviews. TRANSLATED keeps only completed translations.
                    val matchesFilter = when (filter) {
                        ReviewFilter.ALL -> true
                        ReviewFilter.PUBLISHED -> true // Our items are already published
                        ReviewFilter.TRANSLATED -> review.translationStatus == CompletionState.COMPLETED
                    }
                    matchesQuery && matchesFilter
                }
            }

            // isRefreshing is passed in so the indicator follows it. The refresh only toggles this
            // flag for 1000 ms and does not reload allItems.
            val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
                scope.launch {
                    // Simulated refresh
                    isRefreshing = true
                    delay(1000)
                    isRefreshing = false
                }
            })

            Box(
                modifier = modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                    contentPadding = PaddingValues(
                        start = Space16,
                        end = Space16,
                        top = Space16,
                        bottom = ComponentHeightLarge
                    ),
                    verticalArrangement = Arrangement.spacedBy(Space16)
                ) {
                    items(filteredItems) { item ->
                        Text(text = item.title, modifier = Modifier.clickable { onNavigateToDetail(item) })
                    }
                }

                // It is declared after the LazyColumn inside the Box, so it draws above the list,
                // aligned to the top center.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

}
