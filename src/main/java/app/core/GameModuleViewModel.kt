package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The module list's view model for one game: loads the modules at once and on retry. */
class GameModuleViewModel(@JvmField val gameId: String, @JvmField val repository: GameModulesRepository) : ViewModel() {
    val uiState = MutableStateFlow<GameDetailState>(GameDetailState.Loading)

    init {
        retry()
    }

    fun retry() {
        uiState.value = GameDetailState.Loading
        viewModelScope.launch { GameModulesLoader(this@GameModuleViewModel).load() }
    }
}
