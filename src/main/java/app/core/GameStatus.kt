package app.core

/** Where a game's module stands for this user. */
enum class GameStatus { NO_MODULE, READY, NOT_OWNED, OWNED_NOT_DOWNLOADED, UPDATE_AVAILABLE, INCOMPATIBLE }
