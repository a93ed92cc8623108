/*
 * Fetches a game's module list through GameModulesRepository, built on a new SessionStore over the
 * app. It checks that a session is required, which modules are kept and how they are counted, and
 * that GameModulesLoader turns an unknown game into NotFound.
 */
package com.landario.hub.game

import app.core.ErrorReason
import app.core.GameDetailState
import app.core.GameModulesLoader
import app.core.GameModulesRepository
import app.core.GameModuleViewModel
import app.core.ResultWrapper
import app.core.SessionStore
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameModulesTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance
    /**
     * Each call builds a new repository and store, so a sign-in made between calls is picked up.
     */
    private fun repository() = GameModulesRepository(app, ApiClient.gameModuleApi, SessionStore(app))

    @Test
    fun modulesNeedASessionAndMapToTheListStates() = runBlocking {
        // With no session, the fetch fails with SESSION_EXPIRED.
        assertEquals(ResultWrapper.Failure(ErrorReason.SESSION_EXPIRED), repository().fetchGameModules("game_rpg_classic"))

        backend.signIn("ana@example.com")
        val modules = (repository().fetchGameModules("game_rpg_classic") as ResultWrapper.Success).data
        // The hidden module is left out; the counts are the server's.
        assertEquals(listOf("module_game_rpg_classic", "module_game_rpg_classic_2"), modules.modules.map { it.moduleId })
        assertEquals(listOf("MODULE_OWNERSHIP" to false, "VIP" to false), modules.modules.map { it.entitlement to it.isOwned })
        // Two modules are listed, one is hidden, and a new account owns none.
        assertEquals(Triple(2, 1, 0), Triple(modules.availableCount, modules.hiddenCount, modules.ownedCount))

        val viewModel = GameModuleViewModel("game_unknown", repository())
        // Loading an unknown game id leaves the view model in NotFound.
        GameModulesLoader(viewModel).load()
        assertEquals(GameDetailState.NotFound, viewModel.uiState.value)
    }
}
