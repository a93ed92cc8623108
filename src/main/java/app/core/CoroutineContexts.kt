/*
 * Combines coroutine contexts and links a resumed frame to an enclosing undispatched coroutine.
 * mergeContexts chooses between plain context addition and element-wise folding, based on a
 * DispatcherCheck fold over each side. addDefaultDispatcher merges a scope's context with a new
 * one and adds Dispatchers.Default when no interceptor is present. enterThreadContext walks caller
 * frames to find an UndispatchedCoroutine and saves the given context and old value in it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.UndispatchedCoroutine

object CoroutineContexts {
  @JvmStatic
  fun mergeContexts(originalContext: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val result: CoroutineContext
    val originalHasCopyable = originalContext.fold(false, DispatcherCheck.INSTANCE)
    val appendHasCopyable = appendContext.fold(false, DispatcherCheck.INSTANCE)
    // Element-wise folding is used only when either side folds to true with DispatcherCheck;
    // otherwise plain plus lets appendContext replace matching keys.
    val hasCopyable = originalHasCopyable || appendHasCopyable

    if (hasCopyable) {
      var leftoverContext: CoroutineContext = EmptyCoroutineContext
      // The original side is folded from an empty context with ContextCombiner(2). The append side
      // is folded with ElementCombiner only when it folded to true, and it is added last, so its
      // elements replace matching keys.
      result = originalContext.fold(leftoverContext, ContextCombiner(2))
      leftoverContext = appendContext
      if (appendHasCopyable) {
        leftoverContext = leftoverContext
          .fold(EmptyCoroutineContext, ElementCombiner.INSTANCE)
      }
      return result + leftoverContext
    }
    return originalContext + appendContext
  }

  @JvmStatic
  fun addDefaultDispatcher(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(scope.coroutineContext, context, true)
    val default = Dispatchers.Default
    // With only a Job in the merged context, no interceptor is found and Default is added; a
    // context holding Dispatchers.IO is returned unchanged.
    return if (combined != default && combined[ContinuationInterceptor.Key] == null) {
      combined + default
    } else {
      combined
    }
  }

  @JvmStatic
  fun enterThreadContext(
    frame: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
  ): UndispatchedCoroutine<*>? {
    if (frame !is CoroutineStackFrame) {
      return null
    }
    // Only contexts carrying UndispatchedMarker go on to the frame walk; all others return null.
    if (context[kotlinx.coroutines.UndispatchedMarker] == null) {
      return null
    } 
    var coroutine: UndispatchedCoroutine<*>? = null
    var current: CoroutineStackFrame = frame
    // The walk follows callerFrame links and stops at a DispatchedCoroutine, at the top of the
    // stack, or at the first UndispatchedCoroutine above the starting frame; the starting frame
    // itself is never tested.
    while (current !is DispatchedCoroutine<*>) {
      current = current.callerFrame ?: break
      if (current is UndispatchedCoroutine<*>) {
        coroutine = current
        break
      }
    }
    // When no coroutine is found, nothing is saved and null is returned.
    coroutine?.saveThreadContext(context, oldValue)
    return coroutine
  }
}
