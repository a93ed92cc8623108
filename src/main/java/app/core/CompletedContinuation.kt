/*
 * Holds a finished continuation's result with its cancellation handlers and cause as a value that
 * is not changed after it is built. copy replaces only the handler and the cause. equals and
 * hashCode use all five fields, so equal values always hash equally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import kotlinx.coroutines.CancelHandler
public class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Returns a new value that keeps the result, onCancellation and idempotentResume. Each of
     * cancelHandler and cancelCause defaults to the current one.
     */
    fun copy(
        cancelHandler: CancelHandler? = this.cancelHandler,
        cancelCause: Throwable? = this.cancelCause
    ): CompletedContinuation =
        CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedContinuation) return false

        if (result != other.result) return false
        if (cancelHandler != other.cancelHandler) return false
        if (onCancellation != other.onCancellation) return false
        if (idempotentResume != other.idempotentResume) return false
        if (cancelCause != other.cancelCause) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each step multiplies by 31 before adding the next field.
        var hash = result?.hashCode() ?: 0
        hash = 31 * hash + (cancelHandler?.hashCode() ?: 0)
        hash = 31 * hash + (onCancellation?.hashCode() ?: 0)
        hash = 31 * hash + (idempotentResume?.hashCode() ?: 0)
        hash = 31 * hash + (cancelCause?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
    }
}
