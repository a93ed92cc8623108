/*
 * Stand-in server, game modules (GameModuleApi's module list): each game's modules from the
 * data file's "modules" key. The call carries no session, so no module is owned by the caller.
 */
package stubs.server

import com.google.gson.JsonObject

internal fun StubServer.moduleRoutes() {
    route("GET", "/api/v1/catalog/games/([^/]+)/modules") { r, (gameId) ->
        val all = data["modules"].asJsonObject[gameId]?.asJsonArray?.map { it.asJsonObject }
            ?: return@route error(404, "NOT_FOUND", "No game $gameId")
        val title = data["games"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("gameId") == gameId }?.str("title") ?: gameId
        fun JsonObject.flag(name: String) = get(name)?.asBoolean == true
        val shown = all.filter { r.query["includeHidden"] == "true" || !it.flag("isHidden") }
        ok(
            mapOf(
                "gameId" to gameId, "gameTitle" to title,
                "modules" to shown.map { it.deepCopy().apply { addProperty("isOwned", false) } },
                "availableCount" to all.count { !it.flag("isHidden") && !it.flag("isWithdrawn") },
                "hiddenCount" to all.count { it.flag("isHidden") }, "withdrawnCount" to all.count { it.flag("isWithdrawn") }, "ownedCount" to 0,
            )
        )
    }
}
