/*
 * Three-argument function that wraps its second argument and the review callback into an
 * ActionCallback, ignoring the third.
 */
package app.core

class ReviewPanelFactory(val onReview: (com.landario.hub.data.api.ReviewDetailResponse) -> Unit) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, value: Any?, ignored: Any?): Any? {
        // Only a null first argument is accepted
        if (receiver != null) {
            throw ClassCastException()
        }
        return ActionCallback(onReview, value, 9)
    }
}
