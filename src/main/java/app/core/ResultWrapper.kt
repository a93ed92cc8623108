package app.core

import com.landario.hub.data.api.GameModulesResponse

/** GameModulesRepository.fetchGameModules' answer: the modules, or why there are none. */
sealed class ResultWrapper {
    data class Success(val data: GameModulesResponse) : ResultWrapper()

    data class Failure(val reason: ErrorReason) : ResultWrapper()
}
