/*
 * Coroutine bound to one blocked thread. When it completes on any other thread it unparks that
 * thread; completing on the blocked thread itself needs no wake-up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.EventLoop

internal class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: EventLoop?
) : AbstractCoroutine(parentContext, true) {

    override fun afterCompletion(state: Any?) {
        if (Thread.currentThread() !== blockedThread)
            LockSupport.unpark(blockedThread)
    }
}
