package app.core

import java.util.concurrent.CancellationException

interface ReviewSource : ReceiveSource {
    fun peek(): Any?
    fun cancel(cancellationException: CancellationException?)
    fun iterator(): SourceIterator
    suspend fun awaitResult(): Any?

    companion object {
        // Default factory shared by every caller through the interface's companion.
        val defaults: ReviewSourceFactory = ReviewSourceFactory.instance
    }
}
