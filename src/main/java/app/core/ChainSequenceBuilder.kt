@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "TYPEALIAS_EXPANSION_DEPRECATION_ERROR")

package app.core

internal fun chainSequence(source: ChainKey): Sequence<JobKey> = sequence {
    when (val state = source.state) {
        is ChainNode -> yield(state.childJob)
        is ChainResult -> {
            // With no node list there are no children, so the sequence stays empty.
            val list = state.list ?: return@sequence
            var node = list.next as ChainElement
            // The list is circular with itself as head, so the walk ends on returning to it.
            while (node != list) {
                if (node is ChainNode) yield(node.childJob)
                node = node.nextNode
            }
        }
        else -> {}
    }
}
