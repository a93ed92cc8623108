/*
 * Checks that the public review feed falls back to its cache file when the server is unreachable.
 * An online fetch writes the file and reports that it was not served from the cache. The same game
 * offline returns the same entries flagged fromCache. A game never fetched fails with
 * NETWORK_UNAVAILABLE.
 */
package com.landario.hub.reviews

import app.core.ReviewFailureCode
import app.core.ErrorResult
import app.core.FeedState
import app.core.ReviewCache
import app.core.SessionStore
import app.core.publicFeedLoader
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.PublicFeedResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PublicFeedCacheTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance
    private fun feed(gameId: String) = runBlocking {
        // Each call builds a new ReviewCache, so the offline call has no cache object carried over
        // from the online one.
        publicFeedLoader(ReviewCache(app, ApiClient.reviewApi, SessionStore(app)), gameId).invoke(this as CoroutineScope)
    }

    @Test
    fun theFeedIsServedFromTheCacheWhenTheServerIsDown() {
        val online = feed("game_rpg_classic") as FeedState
        assertEquals(listOf("review_001") to false, (online.data as PublicFeedResponse).entries.map { it.id } to online.fromCache)
        // The file under cacheDir that the offline read must later find.
        assertTrue(File(app.cacheDir, "review_feed_game_game_rpg_classic_p1_s20.json").isFile)

        // The port is bound and closed at once, so nothing listens there and every request fails
        // to connect.
        backend.pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1")
        val offline = feed("game_rpg_classic") as FeedState
        assertEquals(listOf("review_001") to true, (offline.data as PublicFeedResponse).entries.map { it.id } to offline.fromCache)
        // game_mini_puzzle was never fetched online, so it has no file to fall back on.
        assertEquals(ReviewFailureCode.NETWORK_UNAVAILABLE, (feed("game_mini_puzzle") as ErrorResult).code)
    }
}
