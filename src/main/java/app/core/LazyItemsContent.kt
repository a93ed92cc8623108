/*
 * Renders one lazy-list row chosen by kind, casting the element at the index to the type that row
 * expects and sending clicks back through onItemClick with that element. Kind must match the list
 * contents, or the cast fails during composition.
 */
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
        when (kind) {
            0 -> {
                val module = items[index] as GameModuleDto
                // Keying remember on both the callback and the item keeps the same click lambda
                // across recompositions until either one changes.
                ModuleCard(module, onClick = remember(onItemClick, module) { { onItemClick(module) } })
            }
            1 -> {
                val summary = items[index] as ReviewSummaryDto
                ReviewRow(summary, onClick = remember(onItemClick, summary) { { onItemClick(summary) } })
            }
            else -> {
                val review = items[index] as ReviewItem
                // Every kind other than 0 or 1 lands here, and the second click is a remembered
                // no-op.
                GameReviewCard(review, onFirstClick = remember(onItemClick, review) { { onItemClick(review) } }, onSecondClick = remember { {} })
            }
        }
    }
}
