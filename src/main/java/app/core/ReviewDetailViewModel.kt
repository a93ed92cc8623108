package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.ReviewBlock as ServerBlock
import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.hub.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One review for the detail screen: the author's or a reviewer's own view (GET reviews/{id}, which
 * says whether it may be edited) when signed in, else the public one (GET reviews/public/{id}),
 * kept in cacheDir/review_<id>.json and read back from there when the server can't be reached.
 */
class ReviewDetailViewModel(application: Application, val reviewId: String) : AndroidViewModel(application) {
    val repository = lazy { ReviewCache(application, ApiClient.reviewApi, SessionStore(application)) }
    val uiState = MutableStateFlow<ReviewDetailState>(ReviewDetailState.Loading)
    val canEdit = MutableStateFlow(false)

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            uiState.value = ReviewDetailState.Loading
            val result = withContext(Dispatchers.IO) { fetch(repository.value) }
            uiState.value = when {
                result is FeedState -> (result.data as ReviewDetailResponse).let { review ->
                    // The author edits and submits, a reviewer publishes or returns: both go on to the publisher screen.
                    canEdit.value = review.canEdit || review.canPublish
                    LoadedReview(review, ReviewBody(review.body.blocks.mapTo(ArrayList()) { it.toBlock() }))
                }
                result is ErrorResult && result.code == ReviewFailureCode.NOT_FOUND -> ReviewDetailState.NotFound
                result is ErrorResult && result.code == ReviewFailureCode.NETWORK_UNAVAILABLE -> ReviewDetailState.Error(R.string.error_network)
                else -> ReviewDetailState.Error(R.string.label_load_review_error)
            }
        }
    }

    private suspend fun fetch(repository: ReviewCache): ErrorState {
        val own = fetchWithSession(repository) { token -> repository.api.getPrivateDetail("Bearer $token", reviewId) }
        if (own is FeedState) return own
        val file = repository.cacheFile(reviewId)
        return try {
            repository.toResultAndCache(repository.api.getPublicDetail(reviewId), file)
        } catch (e: IOException) {
            val cached = runCatching { repository.serializer.fromJson(file.readText(), ReviewDetailResponse::class.java) }.getOrNull()
            if (cached != null) FeedState(cached, true) else ErrorResult(ReviewFailureCode.NETWORK_UNAVAILABLE, e.message)
        }
    }

    /** No report endpoint exists on the server (ReviewApi has none), so a report is not sent anywhere. */
    fun report() = Unit

    private fun ServerBlock.toBlock(): ReviewBlock = when (this) {
        is ServerBlock.Heading -> Heading(level, text)
        is ServerBlock.Paragraph -> ParagraphBlock(text)
        is ServerBlock.Quote -> QuoteBlock(text, attribution)
        is ServerBlock.Code -> CodeBlock(language, code)
        is ServerBlock.Image -> ImageBlock(caption.orEmpty(), null, assetId)
    }
}
