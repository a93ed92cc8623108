/*
 * Checks that review bodies are read and written by each block's type field with Gson. Five block
 * kinds and the game module are parsed, and the result must survive a round trip.
 */
package com.landario.hub.reviews

import com.google.gson.Gson
import com.landario.hub.data.api.ReviewBlock
import com.landario.hub.data.api.ReviewBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ReviewBlocksTest {
    @Test
    fun blocksAreReadAndWrittenByTheirTypeField() {
        val json = """{"blocks":[{"type":"heading","level":2,"text":"H"},{"type":"paragraph","text":"P"},
            {"type":"quote","text":"Q","attribution":"A"},{"type":"code","language":"kt","code":"x"},
            {"type":"image","assetId":"img"}],"game_module":{"gameId":"g"}}"""
        val body = Gson().fromJson(json, ReviewBody::class.java)!!
        // Image's second field is absent from the JSON, so it is expected as null.
        val blocks = listOf(
            ReviewBlock.Heading(2, "H"), ReviewBlock.Paragraph("P"), ReviewBlock.Quote("Q", "A"),
            ReviewBlock.Code("kt", "x"), ReviewBlock.Image("img", null),
        )
        assertEquals(blocks, body.blocks)
        assertEquals("g", body.gameModule?.gameId)
        // Writing and reading again must give an equal body, so type fields are written back.
        assertEquals(body, Gson().fromJson(Gson().toJson(body), ReviewBody::class.java))
    }
}
