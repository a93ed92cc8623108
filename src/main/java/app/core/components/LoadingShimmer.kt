package app.core.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ShimmerCard

/** A list's place held by `items` placeholder cards while it loads. */
@Composable
fun LoadingShimmer(items: Int, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(items) { ShimmerCard(Modifier.fillMaxWidth()) }
    }
}
