/*
 * Performs one publish or submit request for the review held by a view model and writes the
 * outcome into that view model's state.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Mode 0 publishes the review; any other mode submits it for approval
class PublishReviewAction(
    val publisher: ReviewPublisherViewModel,
    val mode: Byte,
) {
    suspend fun invoke() {
        // The cache must currently hold a ReviewCache; the cast throws otherwise.
        val cache = this.publisher.cache.value as ReviewCache
        val reviewId = this.publisher.reviewId
        val result = withContext(Dispatchers.IO) { fetchWithSession(cache, ReviewActionCoroutine(this@PublishReviewAction.mode, cache, reviewId)::run) }
        val status = if (this.mode.toInt() == 0) ReviewStatus.PUBLISHED else ReviewStatus.PENDING
        val failedRes = if (this.mode.toInt() == 0) com.landario.hub.hub.R.string.review_publisher_publish_failed else com.landario.hub.hub.R.string.review_publisher_submit_failed
        // FeedState stores the mode's status as success; ErrorResult stores the mode's failure
        // string plus the error.
        when (result) {
            is FeedState -> this.publisher.state.value = SuccessResult(status)
            is ErrorResult -> this.publisher.state.value = PublishFailed(failedRes, result.error)
        }
    }
}
