/*
 * Review detail state that holds the fetched review and its body, and prints both in toString.
 */
package app.core

import com.landario.hub.data.api.ReviewDetailResponse

data class LoadedReview(
  val review: ReviewDetailResponse,
  val body: ReviewBody
) : ReviewDetailState() {
  override fun toString(): String = "Loaded(review=$review, body=$body)"
}
