/*
 * Renders a game's detail page in Compose. GameDetailScreen finds the game in the catalog state or
 * in the bundled GameCatalog lists, asks GameDetailViewModel to refresh access, and combines the
 * resulting AccessBlock with the install status to pick a PrimaryAction. gameDetailItems turns
 * that action into an ActionButtonState and fills the lazy list with the header, features, modules
 * and reviews. Two shared MutableState values, shownDialog and showSessionDialog, decide which
 * dialog appears. FeatureListSection builds a base gate and an optional VIP gate and chooses a
 * render spec for each from the access state, and the AccessBlock subtypes are imported under
 * local aliases, so DonateState is RequiresVip and DemoState is RequiresModule.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import android.content.Intent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.hub.R
import app.core.AccessBlock.Checking as CheckingPermissionState
import app.core.AccessBlock.Denied as DeniedState
import app.core.AccessBlock.OfflineCache as OfflineCacheState
import app.core.AccessBlock.Owned as PurchasedState
import app.core.AccessBlock.OwnedModule as OwnedModuleState
import app.core.AccessBlock.RequiresModule as DemoState
import app.core.AccessBlock.RequiresVip as DonateState
import app.core.AccessBlock.Vip as VipActiveState

/**
 * Reads the game and access states from two view models and, for a known game, from a
 * GameModuleViewModel created for that game; an unknown gameId renders only the not-found state.
 */
@Composable
fun GameDetailScreen(
        gameId: String,
        onBack: () -> Unit,
        onNavigate: (String) -> Unit = {},
        modifier: Modifier = Modifier,
        accessViewModel: GameDetailViewModel = viewModel(),
        catalogViewModel: CatalogViewModel = viewModel(),
) {
    val context: Context = LocalContext.current
    val catalogState = catalogViewModel.uiState.collectAsState()
    // Catalog entry merged with the bundled game data, falling back to the bundled lists alone
    val game = remember(catalogState.value, gameId) {
        // Recomputed whenever the catalog state or gameId changes. In the Ready state, a catalog
        // hit keeps its own fields, but a blank description is filled from the bundled copy. Its
        // hasVipFeatures and moduleStatus always come from the bundled copy, or false and
        // NO_MODULE when there is none. A miss, or any state other than Ready, returns the bundled
        // entry from games first, then from extraGames, or null.
        when (val current = catalogState.value) {
            is DiscoverUiState.Ready -> current.games.firstOrNull { it.id == gameId }?.let { found ->
                val bundled = GameCatalog.games.firstOrNull { it.id == gameId }
                        ?: GameCatalog.extraGames.firstOrNull { it.id == gameId }
                found.copy(
                        description = found.description.ifBlank { bundled?.description ?: "" },
                        hasVipFeatures = bundled?.hasVipFeatures ?: false,
                        moduleStatus = bundled?.moduleStatus ?: GameStatus.NO_MODULE,
                )
            } ?: (GameCatalog.games.firstOrNull { it.id == gameId }
                    ?: GameCatalog.extraGames.firstOrNull { it.id == gameId })
            else -> GameCatalog.games.firstOrNull { it.id == gameId }
                    ?: GameCatalog.extraGames.firstOrNull { it.id == gameId }
        }
    }
    // Selects the open dialog: 0 for none, 1 for the donate dialog, 2 for the VIP-unlock alert;
    // gameDetailItems sets it, and every dismiss resets it to 0.
    val shownDialog = remember { mutableStateOf(0) }
    // Set by the primary action when there is no session, and cleared when SessionDialog is
    // dismissed.
    val showSessionDialog = remember { mutableStateOf(false) }
    val progress = accessViewModel.progress.collectAsState()
    val session = accessViewModel.sessionState.collectAsState()
    // Keyed on gameId only, so it runs once per game and not again when a later catalog update
    // changes game. It is launched before the null check, so refresh also runs for an unknown id,
    // getting whatever game held at launch, which may be null.
    LaunchedEffect(gameId) {
        accessViewModel.refresh(gameId, game)
    }
    if (game == null) {
        Box(
                modifier = modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center,
        ) { NotFoundState(stringResource(R.string.label_game_not_in_catalog), onBack) }
        // Returning here means the module view model and the list are only created for games that
        // were found.
        return
    }
    val status = game.installStatus
    if (game.moduleStatus != GameStatus.NO_MODULE) {
        "module_$gameId"
    }
    // Install state is compared by enum name, and any status other than these two counts as not
    // installed.
    val isInstalled = status.name == "INSTALLED" || status.name == "UPDATE_AVAILABLE"
    val updateAvailable = status.name == "UPDATE_AVAILABLE"
    // The when has no else branch, so a new AccessBlock subtype needs a branch here. For example,
    // an owned game with status UPDATE_AVAILABLE has isInstalled and updateAvailable both true and
    // gives UPDATE_OUTDATED, while the same game not installed gives DOWNLOAD_OWNED; Checking and
    // offline-cached access stay UNKNOWN.
    val action = when (accessViewModel.accessState.value) {
        is CheckingPermissionState -> PrimaryAction.UNKNOWN
        is OfflineCacheState -> PrimaryAction.UNKNOWN
        is DeniedState -> PrimaryAction.DENY
        is PurchasedState, is VipActiveState, is OwnedModuleState -> when {
            !isInstalled -> PrimaryAction.DOWNLOAD_OWNED
            updateAvailable -> PrimaryAction.UPDATE_OUTDATED
            else -> PrimaryAction.OPEN_LATEST
        }
        is DonateState, is DemoState -> PrimaryAction.DONATE_DEMO
    }
    // The key includes gameId, so each game gets its own module view model in the current
    // ViewModelStoreOwner instead of sharing one; the factory gets the application context, not
    // the activity context.
    val moduleViewModel = viewModel<GameModuleViewModel>(key = "GameModuleVM-$gameId", factory = GameViewModelFactory(context.applicationContext, gameId))
    val moduleState = moduleViewModel.uiState.collectAsState()
    LazyColumn(
            modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        gameDetailItems(onBack, game, context, shownDialog, session, accessViewModel, action, progress, showSessionDialog, gameId, onNavigate, moduleViewModel, moduleState)
    }
    // Placed outside the LazyColumn, so it does not depend on any list item being composed.
    if (showSessionDialog.value) {
        SessionDialog({ showSessionDialog.value = false }, null)
    }
}

/**
 * Shows a divider, a heading and help text, then one FeatureRow per gate. The gate list is
 * remembered on the three inputs, while each row's spec is recomputed from access on every
 * recomposition.
 */
@Composable
fun FeatureListSection(featureId: String, hasVip: Boolean, isVipOnly: Boolean, access: AccessBlock, onOpen: () -> Unit, onUnlock: () -> Unit, onShowHelp: () -> Unit) {
    val items = remember(featureId, hasVip, isVipOnly) {
        // The base gate is always added, so every call shows at least one row.
        val gates = arrayListOf<FeatureGate>(FeatureGate("$featureId.base", "Mở ứng dụng", R.string.feature_default_basename, BaseFeatureKind))
        // Either flag adds the VIP gate; for example, hasVip false with isVipOnly true still gives
        // two rows.
        if (hasVip || isVipOnly) {
            gates.add(FeatureGate("$featureId.vip_premium", "Tính năng VIP nâng cao", R.string.feature_default_vip_premium, VipFeatureKind))
        }
        gates
    }
    if (items.isEmpty()) return
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
    ) {
        Divider()
        Spacer(Modifier.height(12.dp))
        Text(
                text = stringResource(R.string.label_features_section),
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        Spacer(Modifier.height(4.dp))
        Text(
                text = stringResource(R.string.label_features_gate_help),
                color = AppColors.Muted,
                style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(8.dp))
        items.forEach { gate ->
            val spec: FeatureRenderSpec = when (gate.kind) {
                is BaseFeatureKind -> RenderSpecs.OpenAvailable
                is VipFeatureKind -> when (access) {
                    is VipActiveState -> RenderSpecs.OpenAvailable
                    is OwnedModuleState -> RenderSpecs.OpenAvailable
                    is PurchasedState -> RenderSpecs.OpenAvailable
                    is DeniedState -> VipRenderSpec(VipRequirement.NEEDS_VIP)
                    is OfflineCacheState -> VipRenderSpec(VipRequirement.NEEDS_VIP)
                    is CheckingPermissionState -> VipRenderSpec(VipRequirement.NEEDS_VIP)
                    else -> VipRenderSpec(VipRequirement.NEEDS_VIP)
                }
            }
            FeatureRow(gate, spec, onOpen, onUnlock, onShowHelp, null)
        }
    }
}

/**
 * Game detail's list: back and share (the game's name and link, to other apps), the header with
 * the access badge and the primary action, the features, the game's modules and its public
 * reviews. The primary action needs a session (else the session dialog); Donate opens the donate
 * demo (no payment is taken); the others check the access again. A module click checks the
 * access to that module.
 */
internal fun LazyListScope.gameDetailItems(
    onBack: () -> Unit,
    game: GameItem,
    context: Context,
    shownDialog: MutableState<Int>,
    session: State<Boolean>,
    accessViewModel: GameDetailViewModel,
    action: PrimaryAction,
    progress: State<Boolean>,
    showSessionDialog: MutableState<Boolean>,
    gameId: String,
    onNavigate: (String) -> Unit,
    moduleViewModel: GameModuleViewModel,
    moduleState: State<GameDetailState>,
) {
    // Maps each screen action one-to-one to a state of the header button.
    val buttonState = when (action) {
        PrimaryAction.UNKNOWN -> ActionButtonState.CHECKING
        PrimaryAction.DENY -> ActionButtonState.UNAVAILABLE
        PrimaryAction.DOWNLOAD_OWNED -> ActionButtonState.DOWNLOAD
        PrimaryAction.UPDATE_OUTDATED -> ActionButtonState.UPDATE
        PrimaryAction.OPEN_LATEST -> ActionButtonState.PLAY
        PrimaryAction.DONATE_DEMO -> ActionButtonState.DONATE
    }
    // The session check comes first, so without a session even the Donate button opens the session
    // dialog rather than the donate dialog.
    val onPrimary = {
        when {
            !session.value -> showSessionDialog.value = true
            buttonState == ActionButtonState.DONATE -> shownDialog.value = 1
            else -> accessViewModel.refresh(gameId, game)
        }
    }
    item {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.action_back_with_arrow)) }
            // Sends the game's name as the subject and "name - description" as the text through
            // the system chooser, titled with the label_share_game string.
            TextButton(onClick = {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, game.name)
                    .putExtra(Intent.EXTRA_TEXT, game.name + " - " + game.description)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_share_game)))
            }) { Text(stringResource(R.string.action_share)) }
        }
    }
    item {
        GameDetailHeader(
            game.name, game.publisherName, game.description, game.isFree, game.isVip, game.hasVipFeatures, game.hasReview,
            accessViewModel.accessState.value, buttonState, onPrimary,
        )
        // Shows a linear indicator under the header while the access view model reports progress.
        if (progress.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        // Both dialogs are composed inside this list item and read shownDialog, which the Donate
        // path of onPrimary and the feature section's callbacks set to 1 or 2.
        if (shownDialog.value == 1) DonateDialog(onDismiss = { shownDialog.value = 0 })
        if (shownDialog.value == 2) {
            AlertDialog(
                onDismissRequest = { shownDialog.value = 0 },
                text = { Text(stringResource(R.string.label_vip_unlock_features)) },
                confirmButton = { TextButton(onClick = { shownDialog.value = 0 }) { Text(stringResource(R.string.label_ok)) } },
            )
        }
    }
    item {
        // Passes onPrimary as the open action, then one callback that sets shownDialog to 1 and
        // one that sets it to 2.
        GameDetailScreens.featureListSection(
            gameId, game.isVip, game.hasVipFeatures, accessViewModel.accessState.value,
            onPrimary, { shownDialog.value = 1 }, { shownDialog.value = 2 },
        )
    }
    item {
        // Retry goes to the module view model, while a module tap asks the access view model to
        // check that module id; the 560dp cap gives the module list a bounded height inside the
        // lazy item.
        GameModuleList(moduleState.value, moduleViewModel::retry, { moduleId -> accessViewModel.checkAccess(moduleId) }, Modifier.heightIn(max = 560.dp))
    }
    item {
        // Tapping a review passes the review's id to onNavigate.
        GameReviewList(game.name, Modifier.heightIn(max = 560.dp), { review -> onNavigate(review.id) }, accessViewModel)
    }
}
