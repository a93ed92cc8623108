package app.core

/** How far a reviewed game's translation is. */
enum class CompletionState { NOT_STARTED, IN_PROGRESS, COMPLETED }
