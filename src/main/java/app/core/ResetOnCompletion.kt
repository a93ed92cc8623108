/*
 * Completion handler that ignores the throwable and unlocks the owner mutex. Kinds other than 0
 * first clear the mutex's volatile owner field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import kotlinx.coroutines.sync.MutexImpl

/** Releases [owner] on completion; any kind other than 0 clears its recorded owner first. */
class ResetOnCompletion(
    @JvmField val owner: MutexImpl,
    @Suppress("UNUSED_PARAMETER") waiter: MutexImpl.CancellableContinuationWithOwner,
    @JvmField val kind: Byte
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when (kind.toInt()) {
            0 -> {
                owner.unlock(null)
            }
            else -> {
                // newUpdater looks the field up by name on each call and throws if MutexImpl has
                // no such field.
                java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner\$volatile").set(owner, null)
                owner.unlock(null)
            }
        }
    }
}
