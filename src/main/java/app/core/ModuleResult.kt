package app.core

import com.landario.hub.data.api.GameModulesResponse

/** A game's module list (data), or why it could not be loaded (error). */
data class ModuleResult(val data: GameModulesResponse? = null, val error: ModuleErrorType? = null)
