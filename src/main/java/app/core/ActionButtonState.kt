package app.core

/** What the game detail's action button shows (ActionButton); DONATE's ordinal is 1 (ActionCallback kind 3). */
enum class ActionButtonState { CHECKING, DONATE, DOWNLOAD, NOT_INSTALLED, UPDATE, PLAY, UNAVAILABLE }
