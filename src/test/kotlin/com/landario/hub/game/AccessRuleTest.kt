/*
 * Checks what resolveModuleAccess returns for one game module as a player's entitlements grow:
 * guest, signed-in free player, VIP, then module owner. Grants are made through the entitlement
 * API by an operator account. The player then signs in again so the app reads the new
 * entitlements.
 */
package com.landario.hub.game

import app.core.AccessBlock
import app.core.DefaultSingleton
import app.core.Deny
import app.core.GameDetailViewModel
import app.core.OwnedModule
import app.core.resolveModuleAccess
import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.GrantRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessRuleTest {
    @get:Rule
    val backend = TestBackend()

    private val app get() = HubApplication.instance
    private val module = "module_game_rpg_classic"

    /**
     * A new view model per call keeps earlier results out. The answer is read from accessState
     * once the resolution has returned.
     */
    private fun access(moduleId: String?) = GameDetailViewModel(app).let { vm ->
        runBlocking { resolveModuleAccess(vm, moduleId) }
        vm.accessState.value
    }

    private fun grant(accountId: String, type: String, moduleId: String?) = runBlocking {
        // signIn replaces the app's session with the operator's, and the grant is sent with that
        // token. The key "grant-type-account" differs for each grant type and account.
        val operator = backend.signIn("operator@example.com", role = "OPERATOR")
        val token = app.authRepository.sessionStore.loadSession()!!.sessionToken
        ApiClient.entitlementApi.grant("Bearer $token", GrantRequest(accountId, type, moduleId, "test", null, "grant-$type-$accountId", operator.accountId))
    }

    @Test
    fun anOwnedModuleWinsOverVipWhichWinsOverFreeAndTheServersDenialComesLast() {
        // With no session, access is denied with NO_AUTH.
        assertEquals(Deny("NO_AUTH"), access(module))

        val player = backend.signIn("player@example.com")
        // A plain signed-in player gets AccessBlock.Owned.
        assertEquals(AccessBlock.Owned, access(module))

        grant(player.accountId, "VIP", null)
        // The grant left the operator signed in, so the player signs back in.
        backend.signIn(player.email)
        assertEquals(DefaultSingleton.INSTANCE, access(module))

        grant(player.accountId, "MODULE_OWNERSHIP", module)
        backend.signIn(player.email)
        assertEquals(OwnedModule(module), access(module))
        // A null module id gives DefaultSingleton.INSTANCE, even for an owner.
        assertEquals(DefaultSingleton.INSTANCE, access(null))
    }
}
