/*
 * Checks an emission's coroutine context against the context the flow collector was started in, as
 * a fold step that counts matching elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "DEPRECATION_ERROR")

package app.core

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

internal class FlowEmissionGuard<T>(private val collector: SafeCollector<T>) :
  (Int, CoroutineContext.Element) -> Int {

  /**
   * Returns Int.MIN_VALUE for the first foreign non-Job element, so a fold from 0 that ends
   * negative marks a mismatch; a matching dispatcher and job fold to 2.
   */
  override fun invoke(count: Int, element: CoroutineContext.Element): Int {
    val key = element.key
    val expectedElement = collector.collectContext[key]

    if (key !== Job) {
      // A non-Job element must be the same instance found in collector.collectContext.
      return if (element !== expectedElement) Int.MIN_VALUE
      else count + 1
    }

    val expectedJob = expectedElement as Job?
    // Đi ngược qua các scope coroutine trung gian để tìm job cha thực sự
    var parent = element as Job?
    while (parent != null && parent !== expectedJob && parent is ScopeCoroutine<*>) {
      // Scope coroutines, such as the one coroutineScope creates, are skipped by stepping to their
      // parent handle's job, stopping at the expected job or at a non-scope job.
      val handle = (parent as JobSupport).parentHandle as ChildHandle?
      parent = handle?.parent
    }
    if (parent !== expectedJob) {
      error(
        "Flow invariant is violated:\n" +
          "\t\tEmission from another coroutine is detected.\n" +
          "\t\tChild of $parent, expected child of $expectedJob.\n" +
          "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
          "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
      )
    }
    // A Job is counted only when the collect context also had one.
    return if (expectedJob != null) count + 1 else count
  }
}
