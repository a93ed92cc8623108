/*
 * Cancels a suspended continuation as soon as its parent job begins cancelling. The handler is
 * registered on a job as a JobNode, and invoke runs with that job's cancellation. For a reusable
 * continuation, it first settles the shared reusable-state slot of the delegate through atomic
 * compare-and-swap. Only after that does it cancel the continuation, and it detaches only
 * continuations that are not reusable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.JobNode

class CancelResumeHandler(
    @JvmField public val continuation: kotlinx.coroutines.CancellableContinuationImpl<*>
) : JobNode() {
    /**
     * True makes the node fire when the job starts cancelling, not when it finishes completing.
     */
    override val onCancelling: Boolean get() = true
    override fun invoke(cause: Throwable?) {
        val parent = job
        // The cause comes from the parent job, not from the cause argument.
        val cancellationCause = continuation.getContinuationCancellationCause(parent)
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate
            // Retry until a compare-and-swap succeeds, since another thread may change the slot
            // between the read and the swap.
            while (true) {
                val reusableState = UnsafeHolder.unsafe.getObjectVolatile(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET)
                if (reusableState == reusableClaimedSymbol) {
                    // Hand the cancellation cause to the claimed reusable slot
                    if (UnsafeHolder.unsafe.compareAndSwapObject(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET, reusableClaimedSymbol, cancellationCause)) {
                        // The thread that claimed the slot now sees the cause and handles the
                        // cancellation, so this handler does not cancel directly.
                        return
                    }
                } else {
                    // A Throwable already in the slot means a cause has been handed over, so
                    // nothing more is done.
                    if (reusableState is Throwable) return
                    // Clear any other state to null, then fall through to the direct cancel below.
                    if (UnsafeHolder.unsafe.compareAndSwapObject(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET, reusableState, null)) {
                        break
                    }
                }
            }
        }
        continuation.cancel(cancellationCause)
        if (!continuation.isReusable()) {
            continuation.detachChild()
        }
    }
}
