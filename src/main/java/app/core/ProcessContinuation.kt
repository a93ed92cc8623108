// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes logout on owner, keeping the resumed result and a stage counter
 * between calls.
 */
class ProcessContinuation(
  val owner: AuthStateHolder,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var lastState: Result<Any?> = Result.success(null)
  var stage: Int = 0

  /**
   * Stores the result and sets stage's top bit while keeping its lower bits, then calls logout
   * again with this object as its continuation.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    lastState = result
    stage = stage or Integer.MIN_VALUE
    return (owner::logout as (Continuation<Any?>) -> Any?)(this)
  }
}
