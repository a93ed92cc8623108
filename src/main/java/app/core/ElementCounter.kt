/*
 * Fold step that adds one per coroutine context element, ignoring the element; counter is one
 * shared instance.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class ElementCounter : Function2<Int, CoroutineContext.Element, Int> {

    override fun invoke(count: Int, element: CoroutineContext.Element): Int = count + 1

    companion object {
        val counter = ElementCounter()
    }

}
