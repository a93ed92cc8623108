package app.core

/** Routes only a signed-in user may open; a guest who opens one is sent to welcome. */
object AppRoutes {
    val authRequiredRoutes = listOf("installed", "games_reviews", "community", "profile", "review-publisher/{reviewId}")
}
