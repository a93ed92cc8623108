package app.core

/** One variant (edition) of a game as its row in the game detail list shows it. */
data class GameVariant(
    val title: String,
    val subtitle: String,
    val description: String,
    val isAvailable: Boolean,
    val isInstalled: Boolean,
    val isCompatible: Boolean,
    val isRecommended: Boolean,
)
