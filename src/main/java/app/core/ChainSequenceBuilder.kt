package app.core

internal fun chainSequence(source: ChainKey): Sequence<ChainKey> = sequence {
    when (val state = source.currentState()) {
        is ChainNode -> yield(state.child)
        is ChainResult -> {
            // With no node list there are no children, so the sequence stays empty.
            val list = state.nodeList() ?: return@sequence
            var node = list.next() as ChainElement
            // The list is circular with itself as head, so the walk ends on returning to it.
            while (node != list) {
                if (node is ChainNode) yield(node.child)
                node = node.nextNode()
            }
        }
        else -> {}
    }
}
