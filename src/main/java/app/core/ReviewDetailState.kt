package app.core

/** What the review detail screen shows: loading, the review (LoadedReview), not found, or an error. */
sealed class ReviewDetailState {
    object Loading : ReviewDetailState()

    object NotFound : ReviewDetailState()

    data class Error(val messageRes: Int) : ReviewDetailState()
}
