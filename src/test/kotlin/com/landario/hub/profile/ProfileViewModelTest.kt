/*
 * Tests the profile's CacheViewModel. The first test reads the VIP state as free, then active
 * after an operator grants VIP for 30 days. It then reads expired from a cached response written
 * straight into the cache while the backend is offline. Each step runs PurgeTask.purgeVip before
 * reading vipState. The second test fills the cache and download folders and checks that
 * clearCache removes both files and resets the figures.
 */
package com.landario.hub.profile

import app.core.CacheViewModel
import app.core.EntitlementService
import app.core.ErrorStateBase
import app.core.FreeStatus
import app.core.Loaded
import app.core.PlatformSupport
import app.core.PurgeTask
import app.core.ReleaseApi
import app.core.VipActiveState
import app.core.VipExpired
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.EntitlementsResponse
import java.io.File
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance

    @Test
    fun vipStatusIsFreeActiveOrExpired() = runBlocking {
        val me = backend.account("ana@example.com")
        backend.signIn("ana@example.com")
        val vm = CacheViewModel(app)
        PurgeTask(vm).purgeVip()
        assertEquals(Loaded(FreeStatus), vm.vipState.value)

        // An expiry 30 days from now, as an ISO instant string, is both sent with the grant and
        // formatted for the expected state.
        val until = Instant.now().plus(Duration.ofDays(30)).toString()
        grant(backend.account("op@example.com", operator = true), me.accountId, "VIP", expiresAt = until)
        PurgeTask(vm).purgeVip()
        // The active state carries the expiry as formatted by formatDateOnly, not the raw instant.
        assertEquals(Loaded(VipActiveState(ErrorStateBase.formatDateOnly(until))), vm.vipState.value)

        // Cached entitlements whose VIP has run out since, read offline, show it expired.
        val past = "2020-01-01T00:00:00Z"
        // An in-memory response whose expiry is 2020-01-01, already past; going offline below
        // means purgeVip has only this to read.
        vm.entitlementCacheManager.cache.cachedResponse = EntitlementsResponse(true, true, past, me.accountId)
        backend.goOffline()
        PurgeTask(vm).purgeVip()
        assertEquals(Loaded(VipExpired(ErrorStateBase.formatDateOnly(past))), vm.vipState.value)
    }

    @Test
    fun clearCacheRemovesTheCachedFilesAndUpdatesTheFigures() {
        // 1 shl 20 is 1,048,576 bytes, large enough for the figure check below to need this file.
        val cached = File(app.cacheDir, "review_feed_game_1_p1_s20.json").apply { writeBytes(ByteArray(1 shl 20)) }
        // A 10-byte file under external files, checked so the clear reaches beyond cacheDir.
        val download = File(app.getExternalFilesDir(null), "downloads/app.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        val vm = CacheViewModel(app)
        // Infix shl binds tighter than >=, so this reads cacheBytes >= 1,048,576.
        assertTrue(vm.statsState.value!!.cacheBytes >= 1 shl 20)
        vm.clearCache()
        assertFalse(cached.exists() || download.exists())
        assertEquals(0L, vm.statsState.value!!.cacheBytes)
    }
}
