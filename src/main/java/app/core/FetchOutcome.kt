package app.core

/** What the download cards' install or open action last did; FetchFailure when it failed. */
abstract class FetchOutcome {
    /** Nothing done yet. */
    data object Idle : FetchOutcome()

    /** The package installer or the app was started. */
    data object Launched : FetchOutcome()
}
