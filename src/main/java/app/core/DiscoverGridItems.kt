package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// The content types of Discover's grid items: items of one type reuse each other's layout.
const val ContentTypeFilterChips = "filter_chips"
const val ContentTypeSectionHeader = "section_header"
const val ContentTypeShimmerCard = "shimmer_card"
const val ContentTypeAppCard = "app_card"
const val ContentTypeGameBanner = "game_banner"

/** A card's place held while the catalogue loads. */
@Composable
fun ShimmerCard(modifier: Modifier = Modifier) {
    Box(modifier.height(96.dp).clip(Shapes2.roundedShape).background(AppColors.MutedBackground))
}
