/*
 * Holds review content: ordered blocks, an optional game module sent as game_module, and asset
 * strings.
 */
package com.landario.hub.data.api

import com.google.gson.annotations.SerializedName

data class ReviewBody(
	val blocks: List<ReviewBlock> = emptyList(),
	@SerializedName("game_module")
	val gameModule: GameModuleRef? = null,
	val assets: List<String> = emptyList()
)
