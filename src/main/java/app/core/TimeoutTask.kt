package app.core

import kotlin.coroutines.Continuation

class TimeoutTask(
  @JvmField
  val timeoutMillis: Long,
  involvedCo: Continuation<Any>
) : ContextContinuation<Unit>(involvedCo, involvedCo.context), Runnable {
  /**
   * With timeoutMillis = 500, the coroutine is cancelled with "Timed out waiting for 500 ms".
   */
  override fun run() {
    resolveDelay(context)

    val shape = "Timed out waiting for $timeoutMillis ms"
    cancelCoroutine(CoroutineTimeoutException(shape, this))
  }

  override fun describe(): String = super.describe() + "(timeMillis=" + timeoutMillis + ')'
}
