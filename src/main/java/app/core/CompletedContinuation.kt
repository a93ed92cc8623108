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
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (cancelHandler?.hashCode() ?: 0)
        result1 = 31 * result1 + (onCancellation?.hashCode() ?: 0)
        result1 = 31 * result1 + (idempotentResume?.hashCode() ?: 0)
        result1 = 31 * result1 + (cancelCause?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
    }
}
