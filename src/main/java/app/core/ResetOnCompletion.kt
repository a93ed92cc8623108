@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

/** Releases [owner] on completion; any kind other than 0 clears its recorded owner first. */
class ResetOnCompletion(
    @JvmField val owner: LockState,
    @Suppress("UNUSED_PARAMETER") waiter: LockWaiter,
    @JvmField val kind: Byte
) : (Throwable?) -> Unit {
    /**
     * The completion cause is ignored. Both kinds release with a null owner.
     */
    override fun invoke(throwable: Throwable?) {
        when (kind.toInt()) {
            0 -> {
                val state = owner
                state.unlock(null)
            }
            else -> {
                val state = owner
                // Clearing the owner comes before release.
                java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(LockState::class.java, Any::class.java, "owner\$volatile").set(state, null)
                state.unlock(null)
            }
        }
    }
}
