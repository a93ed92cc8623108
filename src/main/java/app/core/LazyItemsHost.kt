package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Item content for LazyListScope.items(...): renders the row for the item at
 * the given index, picking the row composable by [kind].
 */
class LazyItemsHost(val items: List<Any?>, val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Kind 0 expects AppItem and every other kind expects GameItem. A mismatched item throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val app = items[index] as AppItem
                InstalledHiddenAppRow(app)
            }
            else -> {
                val game = items[index] as GameItem
                InstalledHiddenGameRow(game)
            }
        }
    }
}
