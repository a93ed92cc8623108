/*
 * Lazily yields a JobSupport's child jobs from its internal state: a lone child handle yields one
 * job, an incomplete job's node list is scanned, and other states yield nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "DEPRECATION_ERROR")

package app.core

import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal fun chainSequence(source: JobSupport): Sequence<Job> = sequence {
    when (val state = source.state) {
        is ChildHandleNode -> yield(state.childJob)
        is Incomplete -> {
            val list = state.list ?: return@sequence
            var node = list.next as LockFreeLinkedListNode
            // The list is circular, so reaching the head again ends the scan.
            while (node != list) {
                if (node is ChildHandleNode) yield(node.childJob)
                node = node.nextNode
            }
        }
        else -> {}
    }
}
