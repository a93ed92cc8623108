/*
 * Resumes ReviewProcessor.process after a suspension, keeping the result and step label between
 * calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReviewResumeContinuation(private val owner: ReviewProcessor, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var pending: PendingValue? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps the lower step bits.
        label = label or Integer.MIN_VALUE
        return owner.process(null, this)
    }
}
