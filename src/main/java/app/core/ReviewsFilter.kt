package app.core

/** Which of the user's reviews the profile lists. */
enum class ReviewsFilter { All, Current, Previous }
