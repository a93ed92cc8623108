/*
 * Defines a cancellation exception tied to a coroutine job. It skips stack-trace capture, and its
 * equality and hashing use the message, job and cause together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.core

import java.util.concurrent.CancellationException
import kotlin.jvm.Transient
import kotlinx.coroutines.JobSupport

class JobCancellationException(
  message: String?,
  cause: Throwable?,
  @Transient
  @JvmField
  val job: JobSupport
) : CancellationException(message) {
  /**
   * Replaces the captured stack with an empty array and returns this. This avoids the cost of
   * recording a stack each time the exception is created.
   */
  override fun fillInStackTrace(): Throwable = apply { stackTrace = emptyArray() }
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    else return other is JobCancellationException && other.message == message && other.job == job && other.cause == cause
  }

  /**
   * Consistent with equals, it combines message, job and cause with factor 31, and a null part
   * counts as 0.
   */
  override fun hashCode(): Int = ((message?.hashCode() ?: 0) * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)
  override fun toString(): String = super.toString() + "; job=" + job
  /**
   * The superclass constructor takes only a message, so the cause is attached here. A null cause
   * is left unset, and getCause then returns null.
   */
  init {
    cause?.let { initCause(it) }
  }
}
