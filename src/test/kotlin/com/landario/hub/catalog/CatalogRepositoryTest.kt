/*
 * Tests CatalogRepository.loadSnapshot against the stub: signature checks with a saved public key,
 * cache reuse by catalogue version, and recovery from a saved key that does not parse. It also
 * covers the offline fallback, first to the cache and then to a seed snapshot of version 0. Each
 * load builds a new repository, API client and cache from the stored base URL, so state passes
 * between loads only through the on-disk cache and its preferences.
 */
package com.landario.hub.catalog

import app.core.CatalogCache
import app.core.CatalogRepository
import app.core.FailureResult
import app.core.SnapshotResult
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.CatalogApi
import com.landario.hub.data.api.CatalogApiError
import com.landario.hub.data.api.CatalogConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CatalogRepositoryTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance

    /**
     * The base URL is read on every call, so a pointAt takes effect on the next load. The !!
     * relies on TestBackend always saving one.
     */
    private fun repository() = CatalogRepository(app, CatalogApi(CatalogConfig.savedApiBaseUrl(app)!!), CatalogCache(app))

    private fun load(forceRefresh: Boolean) = runBlocking { repository().loadSnapshot(forceRefresh) }

    @Test
    fun aSnapshotThatDoesNotVerifyIsRefusedAndTheCacheCleared() {
        // The first forced load comes from the server, which also stores that server's key.
        assertFalse((load(forceRefresh = true) as SnapshotResult).fromCache)
        // A server with another signing key: the key the app keeps no longer verifies its snapshot.
        val other = StubServer().start()
        backend.pointAt(other.baseUrl)
        other.publishCatalog()
        // The key stored from the first server fails on the other server's snapshot, giving
        // SIGNATURE_INVALID with its message.
        assertEquals(
            FailureResult(CatalogApiError.SIGNATURE_INVALID, "Dữ liệu không xác thực (signature không hợp lệ)"),
            load(forceRefresh = true),
        )
        // The refused load also deletes the cached snapshot file.
        assertFalse(CatalogCache(app).snapshotFile.exists())
        // With the cache cleared the new key is fetched and the snapshot verifies.
        assertEquals(2, (load(forceRefresh = true) as SnapshotResult).snap.version)
        other.stop()
    }

    @Test
    fun theCachedSnapshotIsUsedUntilTheServerHasANewerRevision() {
        // A fresh stub serves version 1. This load fills the cache.
        load(forceRefresh = true)
        // Not forced and the server has nothing newer, so the cached version 1 is used.
        val cached = load(forceRefresh = false) as SnapshotResult
        assertTrue(cached.fromCache)
        assertEquals(1, cached.snap.version)
        // Publishing raises the server's version to 2, so the next unforced load fetches it.
        backend.server.publishCatalog()
        val refreshed = load(forceRefresh = false) as SnapshotResult
        assertFalse(refreshed.fromCache)
        assertEquals(2, refreshed.snap.version)
    }

    @Test
    fun aSavedKeyThatDoesNotParseIsFetchedAgain() {
        // Overwrites the stored key in the cache's preferences with text that cannot parse.
        CatalogCache(app).preferences.edit().putString("publicKey", "not a key").commit()
        // That load falls back with the same notice as an unreachable server. The next forced load
        // then comes from the server.
        assertEquals("Dùng dữ liệu demo (server không khả dụng)", (load(forceRefresh = true) as SnapshotResult).error)
        assertFalse((load(forceRefresh = true) as SnapshotResult).fromCache)
    }

    @Test
    fun offlineTheCachedSnapshotOrElseTheSeedIsShownWithANotice() {
        // The server is stopped before any load and there is no cache, so the seed, version 0, is
        // returned with the notice.
        backend.server.stop()
        val seed = load(forceRefresh = true) as SnapshotResult
        assertEquals("Dùng dữ liệu demo (server không khả dụng)", seed.error)
        assertEquals(0, seed.snap.version)

        // The new server is stored in backend.server, so the rule's after() stops this one too.
        backend.server = StubServer().start()
        backend.pointAt(backend.server.baseUrl)
        load(forceRefresh = true)
        backend.server.stop()
        // Offline again, but the cache now holds version 1, which is used along with a non-empty
        // notice.
        val offline = load(forceRefresh = true) as SnapshotResult
        assertTrue(offline.fromCache)
        assertEquals(1, offline.snap.version)
        assertTrue(offline.error!!.isNotEmpty())
    }
}
