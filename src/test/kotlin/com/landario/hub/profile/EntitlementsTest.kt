/*
 * Covers the entitlement clients against the test backend. The first test checks that grant
 * history needs a session, since no audit request reaches the server without one. It then reads a
 * VIP grant made by an operator account. After that it points the backend at a local HttpServer
 * that replies with a chosen status, to check how each status maps to an ErrorType. The second
 * test grants a module, checks access online, then goes offline. There a new service reads back
 * the cached entitlements file.
 */
package com.landario.hub.profile

import app.core.EntitlementAccess
import app.core.EntitlementCache
import app.core.EntitlementService
import app.core.ErrorType
import app.core.FeedState
import app.core.GrantHistoryClient
import app.core.NetworkResult
import app.core.PlatformSupport
import app.core.SessionStore
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.GrantHistoryResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitlementsTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance

    @Test
    fun grantHistoryNeedsASessionAndMapsHttpErrors() = runBlocking {
        val client = GrantHistoryClient(app)
        assertEquals(NetworkResult.Error(ErrorType.NO_AUTH, "NO_SESSION"), client.fetchGrantHistory(20))
        // The server log shows the call was refused locally, before any audit request.
        assertTrue(backend.server.log.none { "audit" in it })

        val me = backend.account("ana@example.com")
        grant(backend.account("op@example.com", operator = true), me.accountId, "VIP", expiresAt = "2099-01-01T00:00:00Z")
        backend.signIn("ana@example.com")
        // The cast to FeedState fails the test if the signed-in fetch returns an error instead.
        val history = (client.fetchGrantHistory(20) as FeedState).data as GrantHistoryResponse
        assertEquals(listOf("GRANT" to "VIP"), history.events.map { it.action to it.type })

        // Read by the handler on each request, so each loop step sets the reply code before its
        // call.
        var status = 0
        // Port 0 lets the system pick a free loopback port, read back from refusing.address.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Length -1 sends the status with no body.
            createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
            start()
        }
        backend.pointAt("http://127.0.0.1:${refusing.address.port}/api/v1")
        // 401 and 403 both map to NO_AUTH, and 503 maps to NETWORK_UNAVAILABLE.
        for ((code, kind) in listOf(404 to ErrorType.NOT_FOUND, 401 to ErrorType.NO_AUTH, 403 to ErrorType.NO_AUTH, 503 to ErrorType.NETWORK_UNAVAILABLE)) {
            status = code
            assertEquals(kind, (client.fetchGrantHistory(20) as NetworkResult.Error).error)
        }
        refusing.stop(0)
    }

    @Test
    fun entitlementsAreCachedAndReadBackOffline() = runBlocking {
        val me = backend.account("ana@example.com")
        grant(backend.account("op@example.com", operator = true), me.accountId, "MODULE_OWNERSHIP", moduleId = "mod-1")
        backend.signIn("ana@example.com")
        val service = EntitlementService(app, SessionStore(app), EntitlementCache(app))
        val online = service.refreshEntitlements(forceRefresh = true).getOrThrow()
        assertEquals(listOf("mod-1"), online.modules.map { it.moduleId })
        // A module grant alone leaves the account free and not VIP.
        assertEquals(true to false, online.free to online.vip)
        assertEquals(EntitlementAccess.Granted, service.fetchEntitlements("mod-1"))
        // A module with no grant is denied with MODULE_REQUIRED.
        assertEquals(EntitlementAccess.Denied("MODULE_REQUIRED"), service.fetchEntitlements("mod-2"))

        backend.goOffline()
        // A new cache has no copy in memory: it reads the file written by the fetch.
        val offline = EntitlementService(app, SessionStore(app), EntitlementCache(app))
        // Without forcing, the result comes from the file and equals the online one.
        assertEquals(online, offline.refreshEntitlements(forceRefresh = false).getOrThrow())
        // Forcing a refresh offline must reach the network, so it fails.
        assertTrue(offline.refreshEntitlements(forceRefresh = true).isFailure)
        // Access for a module reads None for the offline service, though the online service
        // answered Granted.
        assertEquals(EntitlementAccess.None, offline.fetchEntitlements("mod-1"))
    }
}
