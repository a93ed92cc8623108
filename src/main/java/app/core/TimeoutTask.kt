/*
 * A Runnable that, when run, cancels its wrapped coroutine with a TimeoutCancellationException
 * that names the timeout in milliseconds. Its debug name carries the same timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.core

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class TimeoutTask(
  @JvmField
  val timeoutMillis: Long,
  continuation: Continuation<Any>
) : ContextContinuation<Unit>(continuation, continuation.context), Runnable {
  override fun run() {
    context.delay

    val message = "Timed out waiting for $timeoutMillis ms"
    cancelCoroutine(TimeoutCancellationException(message, this))
  }

  /**
   * For example, timeoutMillis 500 appends (timeMillis=500) to the base name.
   */
  override fun nameString(): String = super.nameString() + "(timeMillis=" + timeoutMillis + ')'
}
