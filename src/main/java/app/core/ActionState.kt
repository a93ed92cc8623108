package app.core

/** What the download cards' install or open action last did; FetchFailure when it failed. */
abstract class ActionState {
    /** Nothing done yet. */
    data object Idle : ActionState()

    /** The package installer or the app was started. */
    data object Launched : ActionState()
}
