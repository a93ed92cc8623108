package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object ContinuationInterceptorFilter :
    (CoroutineContext.Element) -> CoroutineDispatcher? {
    /**
     * Keeps only CoroutineDispatcher elements and maps every other element to null.
     */
    override fun invoke(element: CoroutineContext.Element): CoroutineDispatcher? =
        element as? CoroutineDispatcher
}
