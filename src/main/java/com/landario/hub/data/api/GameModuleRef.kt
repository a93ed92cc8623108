/*
 * Names a game by its id, with an edition that is null by default.
 */
package com.landario.hub.data.api

data class GameModuleRef(
    val gameId: String,
    val edition: String? = null,
)
