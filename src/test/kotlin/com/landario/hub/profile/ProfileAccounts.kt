/*
 * Test helpers that make operator grants through the entitlement API and cut the backend off from
 * the network.
 */
package com.landario.hub.profile

import com.landario.hub.data.api.LoginResponse
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.GrantRequest
import java.net.ServerSocket
import java.util.UUID
import kotlinx.coroutines.runBlocking

/** The operator's grant, as test code alone may make it. */
internal fun grant(operator: LoginResponse, accountId: String, type: String, moduleId: String? = null, expiresAt: String? = null) = runBlocking {
    // A random UUID is sent with each request, and the note is the fixed string test.
    val request = GrantRequest(accountId, type, moduleId, "test", expiresAt, UUID.randomUUID().toString(), operator.accountId)
    ApiClient.entitlementApi.grant("Bearer ${operator.sessionToken}", request)
}

/**
 * The socket binds a free port and is closed at once by use, so the URL names a port where nothing
 * listens and every call fails to connect.
 */
internal fun TestBackend.goOffline() = pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1")
