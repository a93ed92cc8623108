package app.core

import kotlin.coroutines.CoroutineContext

object ContinuationInterceptorFilter :
    (CoroutineContext.Element) -> TaskDispatcher? {
    /**
     * Keeps only TaskDispatcher elements and maps every other element to null.
     */
    override fun invoke(element: CoroutineContext.Element): TaskDispatcher? =
        element as? TaskDispatcher
}
