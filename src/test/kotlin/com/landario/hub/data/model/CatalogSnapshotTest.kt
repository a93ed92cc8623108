/*
 * Parses a hand-written catalogue JSON with CatalogSnapshot.fromJson and checks each item's
 * capability and compatibility state. A snapshot without a signature field must throw
 * JSONException. The test runs under Robolectric because org.json is part of the Android
 * framework.
 */
package com.landario.hub.data.model

import com.landario.hub.data.api.CoreCapabilities
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogSnapshotTest {
    /**
     * withSignature only adds or drops the signature field. The test parses the value and never
     * verifies it.
     */
    private fun snapshot(withSignature: Boolean = true) = JSONObject(
        """{"version":3,"timestamp":"2026-01-01T00:00:00Z","operator":"ops",
        ${if (withSignature) "\"signature\":\"c2ln\"," else ""}
        "entities":{"apps":[
          {"appId":"a1","name":"Reader","capabilities":["module.reader"],"compatibility":{"minSdk":26,"abi":["arm64-v8a"]}},
          {"appId":"a2","name":"Lab","capabilities":["future.unknown"],"compatibility":{"minSdk":99,"abi":[]}}],
         "games":[{"gameId":"g1","title":"RPG"}]},
        "metadata":{"totalItems":3,"counts":{"apps":2}},"canonicalPayload":"payload"}"""
    )

    @Test
    fun parsesSnapshotAndAssessesCapabilitiesAndCompatibility() {
        val s = CatalogSnapshot.fromJson(snapshot())
        assertEquals(listOf("a1", "a2"), s.apps.map { it.appId })
        assertEquals("payload", s.canonicalPayload)
        // Capability states come for apps a1 and a2, then game g1. a1's module.reader resolves,
        // a2's future.unknown is unsupported, and g1 declares no capabilities and resolves.
        assertEquals(
            listOf(ItemCapabilityState.RESOLVED, ItemCapabilityState.UNSUPPORTED_CAPABILITY, ItemCapabilityState.RESOLVED),
            s.capabilityState(CoreCapabilities.known).map { it.state },
        )
        // Compatibility covers apps only. At SDK 35, a1 (minSdk 26, arm64-v8a) is compatible. a2
        // needs minSdk 99, so it fails on version even though its abi list is empty.
        assertEquals(
            listOf(ItemCompatibilityState.COMPATIBLE, ItemCompatibilityState.INCOMPATIBLE_VERSION),
            s.compatibilityState(35, setOf("x86_64", "arm64-v8a")).map { it.state },
        )
    }

    @Test
    fun snapshotWithoutSignatureIsRefused() {
        assertThrows(JSONException::class.java) { CatalogSnapshot.fromJson(snapshot(withSignature = false)) }
    }
}
