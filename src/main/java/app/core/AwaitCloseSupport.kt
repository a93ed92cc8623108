/*
 * Suspends a producer until its channel's close handler resumes it, then runs the cleanup block,
 * even on cancellation; a call from a coroutine whose Job is not the channel is reported and
 * returns without running the block.
 */
package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.coroutineContext

abstract class AwaitCloseSupport {
	companion object {
		suspend fun awaitClose2(
			channel: SendChannel<*>,
			block: () -> Unit
		) {
			if (coroutineContext[Job] !== channel) {
				Assertions.badState("awaitClose() can only be invoked from the producer context")
				return
			}
			// Suspend until the close handler resumes the continuation, then always run the block.
			try {
				suspendCancellableCoroutine<Unit> { cont ->
					(channel as ChannelCoroutine).setCloseHandler(
						CloseHandler(0, cont)
					)
				}
			} finally {
				block()
			}
		}
	}
}
