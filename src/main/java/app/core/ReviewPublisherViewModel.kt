package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.ApiClient
import com.landario.hub.hub.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The publisher screen's view model for one review: send it for review (submit), publish it, or
 * return it with a comment. The server decides who may do what (the author can't publish; a
 * reviewer needs the permission the owner grants); its refusals come back as PublishFailed.
 */
class ReviewPublisherViewModel(application: Application, val reviewId: String) : AndroidViewModel(application) {
    val cache = lazy { ReviewCache(application, ApiClient.reviewApi, SessionStore(application)) }
    val state = MutableStateFlow<PublishState>(PublishState.Idle)
    private var lastAction: () -> Unit = {}

    fun submit() {
        lastAction = ::submit
        ActionReference(0, this).invoke()
    }

    fun publish() {
        lastAction = ::publish
        ActionReference(1, this).invoke()
    }

    fun reset() = ActionReference(2, this).invoke()

    /** Runs the last action again. */
    fun retry() = lastAction()

    /** Returns the review to its author with comment; a blank comment is refused here. */
    fun returnReview(comment: String) {
        lastAction = { returnReview(comment) }
        if (comment.isBlank()) {
            state.value = PublishFailed(R.string.review_publisher_comment_required, null)
            return
        }
        state.value = PublishState.Returning
        viewModelScope.launch {
            val repository = cache.value
            val result = withContext(Dispatchers.IO) { fetchWithSession(repository, returnReviewAction(repository, reviewId, comment)) }
            state.value = when (result) {
                is FeedState -> SuccessResult(ReviewStatus.RETURNED)
                is ErrorResult -> PublishFailed(R.string.review_publisher_return_failed, result.error)
            }
        }
    }
}
