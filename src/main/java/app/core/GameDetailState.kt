package app.core

import com.landario.hub.data.api.GameModulesResponse

/** What the module list (GameModuleList) shows of a game's modules. */
sealed class GameDetailState {
    object Loading : GameDetailState()

    object NotFound : GameDetailState()

    data class Error(val messageRes: Int) : GameDetailState()

    data class Loaded(val data: GameModulesResponse, val notice: String?) : GameDetailState()
}
