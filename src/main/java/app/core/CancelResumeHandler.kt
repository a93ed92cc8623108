@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.JobNode

class CancelResumeHandler(
    @JvmField public val continuation: kotlinx.coroutines.CancellableContinuationImpl<*>
) : JobNode() {
    override val onCancelling: Boolean get() = true
    override fun invoke(cause: Throwable?) {
        val continuationToken = job
        val state = continuation.getContinuationCancellationCause(continuationToken)
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate
            while (true) {
                val state1 = UnsafeHolder.unsafe.getObjectVolatile(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET)
                if (state1 == reusableClaimedSymbol) {
                    // Hand the cancellation cause to the claimed reusable slot
                    if (UnsafeHolder.unsafe.compareAndSwapObject(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET, reusableClaimedSymbol, state)) {
                        return
                    }
                } else {
                    if (state1 is Throwable) return
                    if (UnsafeHolder.unsafe.compareAndSwapObject(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET, state1, null)) {
                        break
                    }
                }
            }
        }
        continuation.cancel(state)
        if (!continuation.isReusable()) {
            continuation.detachChild()
        }
    }
}
