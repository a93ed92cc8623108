package app.core

/**
 * Where a review's publisher action stands: Idle, running (Submitting, Publishing, Returning),
 * done (SuccessResult, with the review's new status) or failed (PublishFailed).
 */
abstract class PublishState {
    object Idle : PublishState()

    object Submitting : PublishState()

    object Publishing : PublishState()

    object Returning : PublishState()
}
