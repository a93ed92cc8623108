/*
 * Wraps the content of one lazy-layout item as a callable object. Each secondary constructor
 * stores its arguments untyped in the same six fields and sets kind_, and invoke dispatches to the
 * matching composable lambda, which casts the fields back to the types that constructor accepted.
 * Kind 0 draws the games section of the discover grid, with an empty state and a reload action
 * when the list is empty and loading has finished. Kind 1 draws a game's feature list from its
 * access state and a dialog flag.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/**
 * Item content of the discover grid (kind 0) and of the game detail list (kind 1).
 */
class ScreenItemContent private constructor(
    private val kind_: Int,
    private val data_: Any?,
    private val extra_: Any?,
    private val callback_: Any?,
    private val state_: Any?,
    private val action_: Any?,
) : (Any?, Any?, Any?) -> Unit {
    constructor(data: String, extra: GameItem, callback: () -> Unit, state: State<AccessBlock>, action: MutableState<Boolean>) : this(
        1,
        data,
        extra,
        callback,
        state,
        action,
    )

    /**
     * For kind 0, the items, view model, UI state and the click and long-press handlers go into
     * data_, extra_, state_, callback_ and action_.
     */
    constructor(data: List<GameItem>, extra: DiscoverViewModel, state: State<DiscoverUiState>, callback: (Any?) -> Unit, action: (Any?) -> Unit) : this(
        0,
        data,
        extra,
        callback,
        state,
        action,
    )

    private val discoverGamesSection: @Composable LazyGridItemScope.() -> Unit = {
        @Suppress("UNCHECKED_CAST") val items = data_ as List<GameItem>
        val state = extra_ as DiscoverViewModel
        @Suppress("UNCHECKED_CAST") val uiState = state_ as State<DiscoverUiState>
        @Suppress("UNCHECKED_CAST") val onGameClick = callback_ as (Any?) -> Unit
        @Suppress("UNCHECKED_CAST") val onGameLongPress = action_ as (Any?) -> Unit
        Column {
            SectionHeader(
                stringResource(R.string.screen_discover_section_games),
                stringResource(R.string.action_view_all),
            )
            Spacer(Modifier.height(Dimens.itemSpacing))
            // If the list is empty while uiState is not Ready, only the header is shown, because
            // the loop below runs zero times.
            if (items.isEmpty() && uiState.value is DiscoverUiState.Ready) {
                // Keyed on state, so the same handler survives recomposition until the
                // DiscoverViewModel instance changes.
                val onReload: () -> Unit = remember(state) { ViewModelAction(state, 2) }
                EmptyStates.emptyStateByContext(EmptyCatalogState.noGames, onAction = onReload)
            } else {
                for (game in items) {
                    // remember is keyed on the handler and the game, so a tile's lambdas are
                    // rebuilt only when one of them changes, not on every recomposition.
                    val onClick: () -> Unit = remember(onGameClick, game) { ItemAction(onGameClick, game, 0) }
                    val onLongPress: () -> Unit = remember(onGameLongPress, game) { ItemAction(onGameLongPress, game, 1) }
                    DiscoverGameTile(game, onClick, onLongPress)
                    Spacer(Modifier.height(Dimens.itemSpacing))
                }
            }
        }
    }

    /**
     * Reading State.value here subscribes this item to the state, so a new AccessBlock recomposes
     * it.
     */
    private val featureListItem: @Composable LazyItemScope.() -> Unit = {
        val game = extra_ as GameItem
        val isVip0 = game.isVip
        val hasVip = game.hasVipFeatures
        @Suppress("UNCHECKED_CAST") val access = (state_ as State<AccessBlock>).value
        @Suppress("UNCHECKED_CAST") val dialogState = action_ as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST") val onAction = callback_ as () -> Unit
        val onOpen: () -> Unit = remember { CallbackRef(dialogState, 3) }
        val onShowHelp: () -> Unit = remember { CallbackRef(dialogState, 4) }
        GameDetailScreens.featureListSection(data_ as String, isVip0, hasVip, access, onOpen, onAction, onShowHelp)
    }

    // Composable lambdas are compiled to functions of (scope, composer, change flags).
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // The private primary constructor is reached only through the two secondary ones, so kind_
        // is 0 or 1, and any value other than 0 goes to the feature list.
        val content: Any = when (kind_) {
            0 -> discoverGamesSection
            else -> featureListItem
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Any?, Any?) -> Unit)(scope, composer, changed)
    }
}
