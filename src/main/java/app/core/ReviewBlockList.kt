package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A review's body: its blocks (ReviewBlock) one under the other. */
@Composable
fun ReviewBlockList(blocks: ArrayList<Any?>) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        blocks.filterIsInstance<ReviewBlock>().forEach { ReviewBlock(it) }
    }
}
