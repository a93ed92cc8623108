/*
 * Calls the review API with a Bearer authorization built from the token. Kind 0 publishes the
 * review, and any other kind submits it.
 */
package app.core

import com.landario.hub.data.api.ReviewApi

internal class ReviewActionCoroutine(
	private val kind: Byte,
	private val repository: ReviewCache,
	private val reviewId: String,
) {
	suspend fun run(token: String) = "Bearer $token".let { auth ->
		if (kind.toInt() == 0) repository.api.publish(auth, reviewId)
		else repository.api.submit(auth, reviewId)
	}
}
