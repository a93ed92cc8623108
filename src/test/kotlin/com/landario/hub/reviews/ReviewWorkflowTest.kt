/*
 * Walks a review through the server's roles and states. An author creates a draft and submits it,
 * and the author and an ungranted reviewer are each refused publishing. An owner then grants a
 * reviewer, who returns the review with a comment, and the author resubmits so that an owner can
 * publish it. A second test drives the publisher view model's submit, publish and retry with the
 * main looper idled until each action settles. The last test maps HTTP codes to ReviewFailureCode
 * and checks that no call is made without a session.
 */
package com.landario.hub.reviews

import android.os.Looper
import app.core.ReviewFailureCode
import app.core.ErrorResult
import app.core.PublishFailed
import app.core.FeedState
import app.core.PublishReviewAction
import app.core.PublishState
import app.core.ReviewCache
import app.core.ReviewPublisherViewModel
import app.core.ReviewStatus
import app.core.SuccessResult
import app.core.fetchWithSession
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.CreateDraftRequest
import com.landario.hub.data.api.GrantReviewerRequest
import com.landario.hub.data.api.ReviewBody
import com.landario.hub.data.api.ReviewDetailResponse
import com.landario.hub.hub.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewWorkflowTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance

    /** Runs a submit (mode 1) or publish (mode 0) as the signed-in account; the publisher's state after it. */
    private fun act(reviewId: String, mode: Int) = ReviewPublisherViewModel(app, reviewId).let { vm ->
        runBlocking { PublishReviewAction(vm, mode.toByte()).invoke() }
        // act builds a fresh view model per call, so each call sends a new request.
        vm.state.value
    }

    /**
     * Fails the test if the state is not PublishFailed or carries no detail.
     */
    private fun failure(state: PublishState) = (state as PublishFailed).failureDetail!!

    @Test
    fun submitPublishAndReturnFollowTheServersRolesAndStates() {
        val author = backend.signIn("author@example.com")
        val cache = ReviewCache(app, ApiClient.reviewApi, app.authRepository.sessionStore)
        val id = runBlocking {
            // cache.fetch() supplies the token sent after Bearer for the currently signed-in
            // account.
            cache.api.createDraft("Bearer ${cache.fetch()}", CreateDraftRequest(null, "game_rpg_classic", "Draft", ReviewBody())).body()!!.id
        }
        assertEquals(ReviewStatus.PENDING, (act(id, 1) as SuccessResult).newStatus)
        // The author's publish is refused with 403 and the author-cannot-publish code; each
        // failure call is a separate request.
        assertTrue(failure(act(id, 0)).startsWith("HTTP 403") && failure(act(id, 0)).contains("FORBIDDEN_AUTHOR_CANNOT_PUBLISH"))

        // A reviewer granted by an owner returns it with a comment; then the author can submit again.
        val reviewer = backend.signIn("reviewer@example.com")
        // A reviewer without a grant on this review cannot publish it either.
        assertTrue(failure(act(id, 0)).contains("FORBIDDEN_NOT_REVIEWER"))
        backend.signIn("owner@example.com", role = "OWNER")
        // The owner grants the reviewer permission on this one review.
        runBlocking { cache.api.grantReviewerPermission("Bearer ${cache.fetch()}", id, GrantReviewerRequest(reviewer.accountId)) }
        backend.signIn("reviewer@example.com")
        val vm = ReviewPublisherViewModel(app, id)
        vm.returnReview("Needs sources")
        // returnReview finishes on the main looper, so it is idled in 20 ms steps until the state
        // leaves Returning.
        while (vm.state.value == PublishState.Returning) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(ReviewStatus.RETURNED, (vm.state.value as SuccessResult).newStatus)
        // A returned review cannot be published: the server answers 409.
        assertTrue(failure(act(id, 0)).startsWith("HTTP 409"))

        backend.signIn(author.email)
        // After a return, the author can submit the review again.
        assertEquals(ReviewStatus.PENDING, (act(id, 1) as SuccessResult).newStatus)
        backend.signIn("owner@example.com", role = "OWNER")
        assertEquals(ReviewStatus.PUBLISHED, (act(id, 0) as SuccessResult).newStatus)
        // The public detail needs no token, but fetchWithSession still wraps the call.
        val published = runBlocking { fetchWithSession(cache) { cache.api.getPublicDetail(id) } } as FeedState
        assertEquals("PUBLISHED", (published.data as ReviewDetailResponse).state)
        // An unknown review id gives 404.
        assertTrue(failure(act("review_missing", 0)).startsWith("HTTP 404"))
        // A blank comment is refused at once, before any looper idling, with the comment-required
        // string.
        assertEquals(R.string.review_publisher_comment_required, ReviewPublisherViewModel(app, id).apply { returnReview(" ") }.state.value.let { (it as PublishFailed).errorRes })
    }

    @Test
    fun publisherViewModelSubmitsPublishesAndRetriesItsLastAction() {
        backend.signIn("writer@example.com")
        val cache = ReviewCache(app, ApiClient.reviewApi, app.authRepository.sessionStore)
        val id = runBlocking {
            cache.api.createDraft("Bearer ${cache.fetch()}", CreateDraftRequest(null, "game_rpg_classic", "Draft", ReviewBody())).body()!!.id
        }
        val vm = ReviewPublisherViewModel(app, id)
        fun settle(): PublishState {
            // Idles the looper in 20 ms steps while a submit or publish is in flight.
            while (vm.state.value == PublishState.Submitting || vm.state.value == PublishState.Publishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            return vm.state.value
        }
        vm.submit()
        assertEquals(ReviewStatus.PENDING, (settle() as SuccessResult).newStatus)
        vm.publish()
        // The writer is not allowed to publish, so the failure carries the publish-failed string.
        assertEquals(R.string.review_publisher_publish_failed, (settle() as PublishFailed).errorRes)
        // Retry runs the refused publish again, now as an owner.
        backend.signIn("owner@example.com", role = "OWNER")
        // Retry repeats the last action, the publish, now signed in as an owner.
        vm.retry()
        assertEquals(ReviewStatus.PUBLISHED, (settle() as SuccessResult).newStatus)
    }

    @Test
    fun errorsMapToTheirCodes() = runBlocking {
        // 500 is none of the named statuses and maps to UNKNOWN.
        val codes = listOf(401, 403, 404, 409, 429, 500).map { ReviewCache.httpErrorResult(it, "{}").code }
        assertEquals(listOf(ReviewFailureCode.NO_AUTH, ReviewFailureCode.FORBIDDEN, ReviewFailureCode.NOT_FOUND, ReviewFailureCode.INVALID_STATE, ReviewFailureCode.RATE_LIMITED, ReviewFailureCode.UNKNOWN), codes)
        // With no session the call is not made.
        app.authRepository.logout()
        val cache = ReviewCache(app, ApiClient.reviewApi, app.authRepository.sessionStore)
        // Without a session the result is NO_AUTH with NO_SESSION, and the block that would throw
        // is never run.
        assertEquals(ErrorResult(ReviewFailureCode.NO_AUTH, "NO_SESSION"), fetchWithSession<Unit>(cache) { error("not called") })
    }
}
