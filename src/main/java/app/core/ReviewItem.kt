/*
 * An immutable review record tied to a game by id and name, with text, a nullable cover resource,
 * publication status and translation state.
 */
package app.core

data class ReviewItem(
    val id: String,
    val gameId: String,
    val gameName: String,
    val title: String,
    val excerpt: String,
    val content: String,
    val coverResId: Int?,
    val publishDate: String,
    val status: ReviewStatus,
    val translationStatus: CompletionState
)
