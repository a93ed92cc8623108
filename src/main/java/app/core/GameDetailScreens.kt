package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

/** Game detail's screen and feature list under the names the navigation graph (Java) and the list items call. */
object GameDetailScreens {
    /** onReviewClick gets a review's id. */
    @JvmStatic
    @Composable
    fun gameDetailScreen(
        gameId: String,
        onBack: () -> Unit,
        onReviewClick: (String) -> Unit = {},
        modifier: Modifier = Modifier,
        accessViewModel: GameDetailViewModel = viewModel(),
        catalogViewModel: CatalogViewModel = viewModel(),
    ) = GameDetailScreen(gameId, onBack, onReviewClick, modifier, accessViewModel, catalogViewModel)

    @JvmStatic
    @Composable
    fun featureListSection(
        featureId: String,
        hasVip: Boolean,
        isVipOnly: Boolean,
        access: AccessBlock,
        onOpen: () -> Unit,
        onUnlock: () -> Unit,
        onShowHelp: () -> Unit,
    ) = FeatureListSection(featureId, hasVip, isVipOnly, access, onOpen, onUnlock, onShowHelp)
}
