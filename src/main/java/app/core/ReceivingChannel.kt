/*
 * Declares a receiving interface on top of ReceiveSource that adds peeking, cancelling, iterating
 * and a suspending wait, with a shared default capacity taken from kotlinx.coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator

interface ReceivingChannel : ReceiveSource {
    fun peek(): Any?
    fun cancel(cancellationException: CancellationException?)
    /**
     * Elements come as Any?, so callers cast what they receive.
     */
    fun iterator(): ChannelIterator<Any?>
    suspend fun awaitResult(): Any?

    companion object {
        // Default capacity shared by every caller through the interface's companion.
        val defaultCapacity: Int = kotlinx.coroutines.channels.Channel.CHANNEL_DEFAULT_CAPACITY
    }
}
