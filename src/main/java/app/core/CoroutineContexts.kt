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
  fun mergeContexts(context: CoroutineContext, context2: CoroutineContext, check: Boolean): CoroutineContext {
    val result: CoroutineContext
    val isModServices = context.fold(false, DispatcherCheck.INSTANCE) as Boolean
    val hasContinuationInterceptor = context2.fold(false, DispatcherCheck.INSTANCE) as Boolean
    // Element-wise folding is used only when either side folds to true with DispatcherCheck;
    // otherwise plain plus lets context2 replace matching keys.
    val isModelChild = isModServices || hasContinuationInterceptor

    if (isModelChild) {
      var removedContext: CoroutineContext = EmptyCoroutineContext
      result = context.fold(removedContext, ContextCombiner(2))
      removedContext = context2
      if (hasContinuationInterceptor) {
        removedContext = removedContext
          .fold(EmptyCoroutineContext, ElementCombiner.INSTANCE)
      }
      return result + removedContext
    }
    return context + context2
  }

  @JvmStatic
  fun addDefaultDispatcher(initialContext: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val contextProvided = mergeContexts(initialContext.coroutineContext, context, true)
    val default = Dispatchers.Default
    // The default is added only when the merged context differs from it and has no interceptor, so
    // an explicit interceptor is kept.
    return if (contextProvided != default && contextProvided[ContinuationInterceptor.Key] == null) {
      contextProvided + default
    } else {
      contextProvided
    }
  }

  @JvmStatic
  fun enterThreadContext(
    frame: Continuation<*>,
    context: CoroutineContext,
    index: Any?
  ): UndispatchedCoroutine<*>? {
    // Without a stack frame and a KEY element, nothing is configured.
    if (frame !is CoroutineStackFrame) {
      return null
    }
    if (context[kotlinx.coroutines.UndispatchedMarker] == null) {
      return null
    } 
    var coroutine: UndispatchedCoroutine<*>? = null
    var unsafeElement: CoroutineStackFrame = frame
    // Walks callers until a boundary or the top; only the first coroutine found is configured.
    while (unsafeElement !is DispatchedCoroutine<*>) {
      unsafeElement = unsafeElement.callerFrame ?: break
      if (unsafeElement is UndispatchedCoroutine<*>) {
        coroutine = unsafeElement
        break
      }
    }
    coroutine?.saveThreadContext(context, index)
    return coroutine
  }
}
