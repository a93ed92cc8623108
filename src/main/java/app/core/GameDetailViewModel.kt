package app.core

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.PublicFeedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Game detail's view model: the game's access from the account's entitlements
 * (AccessTask.resolveModuleAccess), and the game's public review feed (GameReviewList).
 */
class GameDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val sessionStore = SessionStore(application)

    val entitlementRepository = lazy {
        EntitlementService.instance ?: EntitlementService(application, sessionStore, EntitlementCache(application)).also {
            EntitlementService.instance = it
        }
    }

    val accessState = mutableStateOf<AccessBlock>(AccessBlock.Checking)

    /** Whether an access check is running. */
    val progress = MutableStateFlow(false)

    /** Whether a session is saved (actions need one). */
    val sessionState = MutableStateFlow(false)

    /** The review feed; null until the first answer. */
    val uiState = MutableStateFlow<AppDetailListState?>(null)

    private val reviews = ReviewCache(application, ApiClient.reviewApi, sessionStore)
    private var gameId: String? = null
    private var moduleId: String? = null

    /** Loads the feed of gameId and checks the access to the game (its module when it has one). */
    fun refresh(gameId: String, game: GameItem?) {
        this.gameId = gameId
        moduleId = if (game != null && game.moduleStatus != GameStatus.NO_MODULE) "module_$gameId" else null
        refresh()
        checkAccess(moduleId)
    }

    /** Loads the review feed again (from the server, else from the offline cache). */
    fun refresh() {
        val id = gameId ?: return
        viewModelScope.launch {
            uiState.value = when (val result = withContext(Dispatchers.IO, publicFeedLoader(reviews, id))) {
                is FeedState -> AppDetailListState.Success(result.data as PublicFeedResponse, result.fromCache)
                is ErrorResult -> AppDetailListState.Error(
                    if (result.code == ReviewFailureCode.NETWORK_UNAVAILABLE) AppDetailListErrorKind.Network else AppDetailListErrorKind.Other,
                    result.error,
                )
                else -> AppDetailListState.Error(AppDetailListErrorKind.Other, null)
            }
        }
    }

    /** Checks the access to moduleId (the game itself when null) from freshly fetched entitlements. */
    fun checkAccess(moduleId: String?) {
        viewModelScope.launch {
            progress.value = true
            sessionState.value = sessionStore.loadSession() != null
            accessState.value = AccessBlock.Checking
            resolveModuleAccess(this@GameDetailViewModel, moduleId)
            progress.value = false
        }
    }
}

suspend fun resolveModuleAccess(vm: GameDetailViewModel, moduleId: String?) {
    // A failed refresh becomes null, so the entitlement checks fail and the fetched access result
    // decides.
    val entitlements = vm.entitlementRepository.value.refreshEntitlements(forceRefresh = true).getOrNull()
    // A null moduleId is looked up as "free".
    val accessResult = vm.entitlementRepository.value.fetchEntitlements(moduleId ?: "free")
    when {
        // Order decides the result: an owned module wins over VIP, and VIP wins over free.
        moduleId != null && entitlements?.modules?.any { it.moduleId == moduleId } == true -> {
            vm.accessState.value = OwnedModule(moduleId)
        }
        entitlements?.vip == true -> {
            vm.accessState.value = DefaultSingleton.INSTANCE
        }
        entitlements?.free == true -> {
            vm.accessState.value = FreeAccess
        }
        // Granted leaves accessState as it was.
        accessResult is EntitlementAccess.Granted -> Unit
        accessResult is EntitlementAccess.Denied -> {
            vm.accessState.value = when (accessResult.code) {
                "VIP_REQUIRED" -> EmptyItem.EMPTY
                "MODULE_REQUIRED" -> NotOwnedModuleRequired(moduleId ?: "")
                "EXPIRED" -> Deny("EXPIRED")
                "NO_AUTH" -> Deny("NO_AUTH")
                else -> Deny(accessResult.code)
            }
        }
        accessResult is EntitlementAccess.None -> {
            when {
                entitlements?.vip == true -> vm.accessState.value = DefaultSingleton.INSTANCE
                entitlements?.free == true -> vm.accessState.value = FreeAccess
                else -> vm.accessState.value = UnknownBlock
            }
        }
    }
}
