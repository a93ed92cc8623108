/*
 * Shows the installed list: it reads DiscoverViewModel's uiState, reshapes its apps and games into
 * sorted lists, and draws them as rows in a LazyColumn. Game rows are swapped for the output of
 * AppLauncher.refreshRunningState once it returns; until then the plain list is shown. A long
 * press stores an UpdateInfo in appToClear, which opens a confirm dialog. Confirming runs the
 * cache clear in a coroutine and stores its label, which opens a result dialog. Each package
 * change bumps a counter that restarts the update check, and a found update is passed on to an
 * update prompt.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.landario.hub.data.model.ItemCapabilityState
import com.landario.hub.download.PackageStateObserver
import com.landario.hub.hub.R
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch

/**
 * Draws a hidden app as its name above a localized hidden-status label in AppColors.hiddenStatus.
 */
@Composable
fun InstalledHiddenAppRow(
    app: AppItem,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { }
            .padding(Dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all row width left after any other children.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = app.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // Small vertical gap between the name and the status label.
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            Text(
                text = stringResource(R.string.hidden_status_hidden),
                color = AppColors.hiddenStatus,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Same layout as InstalledHiddenAppRow, but built from a GameItem and without a clickable
 * modifier.
 */
@Composable
fun InstalledHiddenGameRow(
    game: GameItem,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = game.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            Text(
                text = stringResource(R.string.hidden_status_hidden),
                color = AppColors.hiddenStatus,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Holds all list, dialog and cache-clear state locally through remember, so it is kept across
 * recompositions but lost when the screen leaves composition.
 */
@Composable
fun InstalledScreen(
    onOpenApp: (AppItem) -> Unit,
    onUpdateApp: (AppItem) -> Unit,
    onOpenGame: (GameItem) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DiscoverViewModel = viewModel()
) {
    var showApps by remember { mutableStateOf(true) }
    var showGames by remember { mutableStateOf(true) }
    var showHidden by remember { mutableStateOf(false) }
    // Recomposes the screen on each new uiState value.
    val loadedContent by viewModel.uiState.collectAsState()
    val appContext = LocalContext.current
    // Coroutines started here are cancelled when the screen leaves composition, including a cache
    // clear still in progress.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // A non-null value opens ConfirmDialog for that entry.
    var appToClear by remember { mutableStateOf<UpdateInfo?>(null) }
    // Set true only while clearSpecificCache is running inside the confirm handler.
    var isClearingCache by remember { mutableStateOf(false) }

    // Holds the localized result text, and a non-null value opens the result AlertDialog.
    val clearCacheResult = remember { mutableStateOf<String?>(null) }
    // Shared registry instance, created lazily with double-checked locking
    val appRegistry = remember {
        // The second null check, made while holding the lock, makes sure a second AppRegistry is
        // not created when two callers both pass the first check.
        AppRegistry.instance ?: synchronized(AppRegistry.lock) {
            AppRegistry.instance ?: AppRegistry().also { AppRegistry.instance = it }
        }
    }
    // Any uiState that is not DiscoverUiState.Ready gives null here, and every list below then falls back to
    // empty through orEmpty().
    val readyContent = loadedContent as? DiscoverUiState.Ready
    // Keeps supported apps and sorts them by name. Every listed app is marked NOT_INSTALLED.
    val installedApps = readyContent?.apps
        ?.filter { it.capabilityState != ItemCapabilityState.UNSUPPORTED_CAPABILITY }
        ?.sortedBy { it.name }
        ?.map { it.copy(installStatus = InstallStatus.NOT_INSTALLED) }
        .orEmpty()
    // Games are sorted the same way without a capability filter, and each one is
    // marked UPDATE_AVAILABLE.
    val installedGames = readyContent?.games
        ?.sortedBy { it.name }
        ?.map { it.copy(installStatus = InstallStatus.UPDATE_AVAILABLE) }
        .orEmpty()

    // No entry passes the hidden filter, so both hidden lists stay empty
    val installedHiddenApps = readyContent?.apps
        ?.filter { false }
        ?.map { it.copy(installStatus = InstallStatus.NOT_INSTALLED) }
        .orEmpty()
    // Hidden games would be marked INSTALLED, unlike hidden apps.
    val installedHiddenGames = readyContent?.games
        ?.filter { false }
        ?.map { it.copy(installStatus = InstallStatus.INSTALLED) }
        .orEmpty()
    // One AppLauncher per composition, built from the Context seen on first composition.
    val launchController = remember { AppLauncher(appContext) }
    // Starts at null and restarts whenever installedGames is no longer equal to its last value,
    // and the null is what lets the game rows fall back to installedGames.
    val installedGamesWithLiveState = produceState<List<GameItem>?>(initialValue = null, key1 = installedGames) {
        value = launchController.refreshRunningState(installedGames)
    }
    // The update check looks at the installed games again after each package install, removal or
    // replacement; an update it finds is offered in the prompt.
    val packageChanges by remember { PackageStateObserver(appContext).observePackageChanges().runningFold(0) { count, _ -> count + 1 } }.collectAsState(initial = 0)
    // The check is keyed on installedGames and on a count that starts at 0 and grows by one per
    // package event (0, then 1, 2, ...), so each event gives a new key and reruns the producer.
    val pendingUpdate = produceState<UpdateInfo?>(null, installedGames, packageChanges, producer = updateCheckProducer(installedGames, AppEnvironment(appContext)))
    // Kept apart from pendingUpdate, so closing the prompt clears only this state and leaves the
    // check result as it is.
    val updatePrompt = remember { mutableStateOf<UpdateInfo?>(null) }
    // Runs again each time the check result changes; an unchanged value does not relaunch it.
    LaunchedEffect(pendingUpdate.value) { UpdateClickAction(pendingUpdate, updatePrompt).invoke() }

    // The bottom content padding uses Dimens.paddingBottom rather than paddingMedium.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(Dimens.paddingMedium, Dimens.paddingMedium, Dimens.paddingMedium, Dimens.paddingBottom),
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium)
    ) {
        // Shown only until uiState reaches DiscoverUiState.Ready; until then the lists below are empty.
        if (loadedContent !is DiscoverUiState.Ready) {
            item {
                // One loading row placed above the entries.
                SectionMessageRow(message = stringResource(R.string.state_loading))
            }
        }

        // showApps starts true and nothing in this screen sets it false.
        if (showApps) {
            // No key is given, so rows are tracked by their position in the list.
            items(installedApps) { app ->
                InstalledAppItem(
                    app = app,
                    onOpenApp = onOpenApp,
                    onUpdateApp = onUpdateApp,
                    onLongPress = { info ->
                        appToClear = info
                    }
                )
            }
        }

        if (showGames) {
            // Uses the running-state list once it arrives, and installedGames until then.
            items(installedGamesWithLiveState.value ?: installedGames) { game ->
                InstalledGameItem(
                    game = game,
                    onOpenGame = onOpenGame,
                    onLongPress = { info ->
                        appToClear = info
                    }
                )
            }
        }

        // showHidden starts false and nothing in this screen sets it true, so these rows do
        // not render here.
        if (showHidden) {
            // Hidden apps are listed before hidden games.
            items(installedHiddenApps) { app ->
                InstalledHiddenAppRow(app = app)
            }
            items(installedHiddenGames) { game ->
                InstalledHiddenGameRow(game = game)
            }
        }
    }

    // Update opens the game, as its row does.
    updatePrompt.value?.let { update ->
        UpdatePromptDialog(
            update = update,
            onUpdate = {
                updatePrompt.value = null
                installedGames.firstOrNull { it.id == update.packageName }?.let(onOpenGame)
            },
            onDismiss = { updatePrompt.value = null },
        )
    }

    // Dialog
    appToClear?.let { app ->
        ConfirmDialog(
            info = app,
            onConfirm = {
                scope.launch {
                    // The flag is set inside the coroutine, so it turns true only after the
                    // coroutine has started.
                    isClearingCache = true
                    // The confirm dialog stays up until the clear returns, because appToClear is
                    // cleared only after it.
                    val result = launchController.clearSpecificCache(app)
                    // A coroutine cannot call the composable stringResource, so the label is
                    // looked up through the Context.
                    clearCacheResult.value = appContext.getString(result.labelResId)
                    isClearingCache = false
                    // The result text is set before the confirm dialog is cleared.
                    appToClear = null
                }
            },
            onDismiss = {
                appToClear = null
            },
        )
    }
    // Copied into a local val so the text lambda below can use it as a non-null String.
    val clearCacheMessage = clearCacheResult.value
    if (clearCacheMessage != null) {
        AlertDialog(
            onDismissRequest = { clearCacheResult.value = null },
            confirmButton = {
                TextButton(onClick = { clearCacheResult.value = null }) {
                    // Uses the platform's own OK string, so no app resource is needed.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = { ClearCacheDialogTitle() },
            text = { Text(text = clearCacheMessage) },
        )
    }
}
