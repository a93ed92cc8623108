/*
 * Holds a game's id, title and module list, plus four counts passed in separately from that list.
 */
package com.landario.hub.data.api

data class GameModulesResponse(
    val gameId: String,
    val gameTitle: String,
    val modules: List<GameModuleDto>,
    val availableCount: Int,
    val hiddenCount: Int,
    val withdrawnCount: Int,
    val ownedCount: Int,
)
