/*
 * Fetches the game's modules through the view model's repository and maps the result to a
 * GameDetailState. Success becomes Loaded with the data, while each failure reason becomes
 * NotFound or an Error holding a string resource.
 */
package app.core

import com.landario.hub.hub.R

class GameModulesLoader(private val viewModel: GameModuleViewModel) {
    /**
     * Each call publishes exactly one state to viewModel.uiState, after the fetch resumes.
     */
    suspend fun load() {
        val result = viewModel.repository.fetchGameModules(viewModel.gameId)
        val state = when (result) {
            is ResultWrapper.Success -> GameDetailState.Loaded(result.data, null)
            is ResultWrapper.Failure -> when (result.reason) {
                ErrorReason.NOT_FOUND -> GameDetailState.NotFound
                ErrorReason.NETWORK -> GameDetailState.Error(R.string.error_network)
                ErrorReason.SESSION_EXPIRED -> GameDetailState.Error(R.string.error_session_expired)
                ErrorReason.UNKNOWN -> GameDetailState.Error(R.string.error_unknown)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // This runs only after the mapping, so a throw from the else branch leaves uiState as it
        // was.
        viewModel.uiState.value = state
    }
}
