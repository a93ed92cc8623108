package app.core

import com.landario.hub.data.api.ReviewSummaryDto

/** The "My reviews" list's state; size is the count shown beside the section title. */
sealed class MyReviewsUiState {
    data object Loading : MyReviewsUiState()

    data object Empty : MyReviewsUiState()

    data class Success(val data: List<ReviewSummaryDto>) : MyReviewsUiState()

    data class Error(val error: ProfileError) : MyReviewsUiState()

    val size: Int get() = (this as? Success)?.data?.size ?: 0
}
