/*
 * Function object applied to a LazyListScope that adds the review detail items in a fixed order.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListScope
import com.landario.hub.data.api.ReviewDetailResponse

/**
 * Detail screen body: five stacked list items for the given review.
 */
class ReviewDetailContent(
    private val onBack: () -> Unit,
    private val onVote: (String) -> Unit,
    private val review: ReviewDetailResponse,
    private val onReport: () -> Unit,
    private val canEdit: Boolean,
    private val onShare: () -> Unit,
    private val attachments: ArrayList<Any?>,
    private val onImageClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The icon click reports, the primary click goes back, the action shares, the secondary
        // click votes with the review's id, and canEdit sets the selected flag.
        scope.item { ReviewActionsRow(review = review, selected = canEdit, onIconClick = onReport, onPrimaryClick = onBack, onAction = { onShare() }, onSecondaryClick = { onVote(review.id) }) }
        // One renderer class is used twice, with arguments 0 and 1, producing two separate items.
        scope.item { with(ReviewDetailRenderer(review, 0)) { invoke() } }
        scope.item { with(ReviewDetailRenderer(review, 1)) { invoke() } }
        scope.item { ReviewBlockList(blocks = attachments) }
        scope.item { ReviewAttachmentsRow(review = review, onImageClick = onImageClick) }
    }
}
