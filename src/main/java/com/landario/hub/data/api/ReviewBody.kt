package com.landario.hub.data.api

import app.core.q00

/**
 * Every field has a default, so an empty ReviewBody can be built.
 */
data class ReviewBody(
	val blocks: List<ReviewBlock> = emptyList(),
	@q00("game_module")
	val gameModule: GameModuleRef? = null,
	val assets: List<String> = emptyList()
)
