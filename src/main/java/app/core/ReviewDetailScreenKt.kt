/*
 * Shows one review by id. ReviewDetailScreen gets a view model keyed by the review id, collects
 * its uiState and canEdit flows, and picks a layout for each state. Loading, error and not-found
 * states show a centred message. A loaded review goes through RenderLoadedReview into a
 * LazyColumn. That column fills its items through the LazyListScope extension reviewDetailScreen,
 * which emits ReviewDetailContent's items and then the game and edit buttons.
 */
@file:JvmName("ReviewDetailScreenKt")

package app.core

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.hub.R

/**
 * Hosts the loaded review in a full-size scrolling column with 16dp gaps between items, and uses
 * the same background and padding as the other states' boxes.
 */
@Composable
fun RenderLoadedReview(
    review: ReviewDetailResponse,
    canEdit: Boolean,
    onBack: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onShare: (String) -> Unit,
    onReport: () -> Unit,
    onEdit: () -> Unit,
    items: ArrayList<*>,
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // All rows come from this extension, so its emission order is the on-screen order.
        reviewDetailScreen(
            review = review,
            canEdit = canEdit,
            onBack = onBack,
            onShare = onShare,
            onReport = onReport,
            onEdit = onEdit,
            items = items,
            onCategoryClick = onCategoryClick
        )
    }
}

/**
 * JVM callers see this function as reviewDetailScreen. The extension of that name takes a
 * LazyListScope receiver, so their signatures differ. The default view model key
 * "ReviewDetail_$reviewId" (for example "ReviewDetail_42") gives each review id its own instance.
 */
@JvmName("reviewDetailScreen")
@Composable
fun ReviewDetailScreen(
    reviewId: String,
    onBack: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onEdit: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ReviewDetailViewModel = viewModel(
        key = "ReviewDetail_$reviewId",
        factory = ReviewDetailViewModelFactory(
            application = LocalContext.current.applicationContext as Application,
            reviewId = reviewId
        )
    )
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen on each new emission. canEdit is a separate flow, so
    // edit rights can change without reloading the review.
    val uiState by viewModel.uiState.collectAsState()
    val canEdit by viewModel.canEdit.collectAsState()
    // stringResource is composable, so the label is read here and captured, because the share
    // lambda runs outside composition.
    val shareText = stringResource(R.string.action_share)

    // Binding uiState to a local val allows smart casts to reach messageRes, review and body,
    // which the delegated property would not allow.
    when (val state = uiState) {
        is ReviewDetailState.Loading -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingState()
            }
        }

        is ReviewDetailState.Error -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Each Error state carries its own string resource id, resolved here.
                ErrorState(
                    text = stringResource(state.messageRes)
                )
            }
        }

        is ReviewDetailState.NotFound -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                ErrorState(
                    text = stringResource(R.string.error_review_not_found)
                )
            }
        }

        is LoadedReview -> {
            // Keyed on context and shareText, so the same lambda survives recompositions and is
            // rebuilt only when either changes.
            val share = remember(context, shareText) {
                { reviewId: String ->
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // With a label "Share" and id "abc", the shared text is "Share: abc".
                        putExtra(Intent.EXTRA_TEXT, "$shareText: $reviewId")
                        type = "text/plain"
                    }
                    // A null chooser title leaves the system picker untitled. The intent is
                    // started from the composition's context.
                    context.startActivity(Intent.createChooser(sendIntent, null))
                }
            }
            // Only the loaded state has a review and body, and the body's blocks become the list
            // items.
            RenderLoadedReview(
                review = state.review,
                canEdit = canEdit,
                onBack = onBack,
                onCategoryClick = onCategoryClick,
                onShare = share,
                onReport = { viewModel.report() },
                onEdit = onEdit,
                items = state.body.blocks,
                modifier = modifier
            )
        }
    }
}

/**
 * The review detail's list: ReviewDetailContent's items (actions row: back, share, report; the
 * header; the body blocks; the attachments), then the way to the game and, when the review may be
 * edited, to its publisher actions.
 */
fun LazyListScope.reviewDetailScreen(
    review: ReviewDetailResponse,
    canEdit: Boolean,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onReport: () -> Unit,
    onEdit: () -> Unit,
    items: ArrayList<*>,
    onCategoryClick: (String) -> Unit,
) {
    // Generic erasure means the cast only changes the static type and is not checked at run time.
    // ReviewDetailContent returns a LazyListScope function that is invoked on this scope, so its
    // items come first. Two of its handlers are passed as no-ops.
    @Suppress("UNCHECKED_CAST")
    ReviewDetailContent(onBack, {}, review, onReport, canEdit, { onShare(review.id) }, items as ArrayList<Any?>, {}).invoke(this)
    // The game button appears only when the review has a game id.
    review.gameId?.let { gameId ->
        item { TextButton(onClick = { onCategoryClick(gameId) }) { Text(stringResource(R.string.action_view_game_detail)) } }
    }
    // The edit button follows canEdit, so it comes and goes as that flow emits.
    if (canEdit) {
        item { TextButton(onClick = onEdit) { Text(stringResource(R.string.review_detail_publisher_actions_cd)) } }
    }
}
