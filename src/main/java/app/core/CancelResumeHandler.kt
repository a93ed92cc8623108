package app.core

class CancelResumeHandler(
    @JvmField public val continuation: CancellableContinuation<*>
) : CancelHandlerBase() {
    override fun invoke(cause: Throwable?) {
        val continuationToken = job
        val state = continuation.cancellationCauseFor(continuationToken)
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as ReusableContinuation
            while (true) {
                val state1 = UnsafeHolder.unsafe.getObjectVolatile(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET)
                if (state1 == CoreUtils.reusableClaimedSymbol) {
                    // Hand the cancellation cause to the claimed reusable slot
                    if (UnsafeHolder.unsafe.compareAndSwapObject(dispatched, ReusableContinuation.REUSABLE_STATE_OFFSET, CoreUtils.reusableClaimedSymbol, state)) {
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
