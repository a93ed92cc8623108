/*
 * Wraps the submit, publish or reset action of a ReviewPublisherViewModel as a no-argument
 * callable reference, chosen by kind. Invoking it sets the view model's state and, for submit and
 * publish, launches a PublishReviewAction in the view model's scope.
 */
package app.core

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** Bound reference to the submit, publish or reset action of a [ReviewPublisherViewModel]. */
class ActionReference(@JvmField val kind: Byte, target: Any?) :
    FunctionReferenceImpl(0, target, ReviewPublisherViewModel::class.java, nameOf(kind), signatureOf(kind), 0),
    () -> Any? {

    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val publisher = receiver as ReviewPublisherViewModel
                publisher.state.value = PublishState.Submitting
                // The state is set before the launch, so observers see Submitting at once; the
                // work stops when viewModelScope is cancelled.
                publisher.viewModelScope.launch { PublishReviewAction(publisher, 1.toByte()).invoke() }
            }
            1 -> {
                val publisher = receiver as ReviewPublisherViewModel
                publisher.state.value = PublishState.Publishing
                publisher.viewModelScope.launch { PublishReviewAction(publisher, 0.toByte()).invoke() }
            }
            else -> {
                val publisher = receiver as ReviewPublisherViewModel
                publisher.state.value = PublishState.Idle
            }
        }
    }

    private companion object {
        /**
         * Kind 0 and any value other than 1 or 2 report the name submit.
         */
        fun nameOf(kind: Byte): String = when (kind.toInt()) {
            1 -> "publish"
            2 -> "reset"
            else -> "submit"
        }

        fun signatureOf(kind: Byte): String = when (kind.toInt()) {
            1 -> "publish()V"
            2 -> "reset()V"
            else -> "submit()V"
        }
    }
}
