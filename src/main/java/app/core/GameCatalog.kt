package app.core

/** The games bundled with the app (ProductCatalog's samples), which game detail falls back to. */
object GameCatalog {
    val games: List<GameItem> get() = ProductCatalog.games

    val extraGames: List<GameItem> get() = ProductCatalog.featuredGames
}
