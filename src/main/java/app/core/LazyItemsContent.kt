package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.landario.hub.data.api.GameModuleDto
import com.landario.hub.data.api.ReviewSummaryDto

/**
 * Item content for LazyListScope.items(...): picks the item composable by [kind]
 * and wires the onClick lambda to the item at the given index.
 */
class LazyItemsContent(val kind: Int, val items: List<Any?>, val onItemClick: (Any?) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Kind 0 expects GameModuleDto, kind 1 ReviewSummaryDto, any other kind Review. A
        // mismatched item throws ClassCastException.
        when (kind) {
            0 -> {
                val m = items[index] as GameModuleDto
                // Keyed on both the callback and the item, so the click lambda is rebuilt only
                // when either changes.
                ModuleCard(m, onClick = remember(onItemClick, m) { { onItemClick(m) } })
            }
            1 -> {
                val r = items[index] as ReviewSummaryDto
                ReviewRow(r, onClick = remember(onItemClick, r) { { onItemClick(r) } })
            }
            else -> {
                val r = items[index] as ReviewItem
                GameReviewCard(r, onFirstClick = remember(onItemClick, r) { { onItemClick(r) } }, onSecondClick = remember { {} })
            }
        }
    }
}
