package app.core

/** The outcome of a review call (ReviewCache): FeedState with the data, or ErrorResult. */
sealed interface ErrorState
