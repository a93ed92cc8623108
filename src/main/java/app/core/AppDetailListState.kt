package app.core

import com.landario.hub.data.api.PublicFeedResponse

/** What a game's public review list (GameReviewList) shows: the feed, or why there is none. */
sealed class AppDetailListState {
    /** The feed; fromCache when it was read back from the offline cache. */
    data class Success(val feed: PublicFeedResponse, val fromCache: Boolean) : AppDetailListState()

    data class Error(val kind: AppDetailListErrorKind, val message: String?) : AppDetailListState()
}
