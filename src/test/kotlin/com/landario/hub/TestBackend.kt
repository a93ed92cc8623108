package com.landario.hub

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.core.AuthStateHolder
import app.core.EntitlementService
import app.core.GameModulesRepository
import app.core.PlatformSupport
import app.core.ReleaseApi
import com.landario.hub.data.api.CatalogConfig
import com.landario.hub.data.api.LoginRequest
import com.landario.hub.data.api.LoginResponse
import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.VerifyEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import stubs.server.makeOperator

/** A test's own stand-in server, and the api_base_url setting that points the app at it. */
class TestBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        // The app's singletons and shared state outlive a test's app here: each test starts them
        // afresh, as a new process would.
        PlatformSupport.repository = null
        PlatformSupport.appRepository = null
        EntitlementService.instance = null
        GameModulesRepository.fallbackInstance = null
        ReleaseApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AuthStateHolder.isLoggedIn.value = false
        AuthStateHolder.email.value = null
        AuthStateHolder.displayName.value = null
        AuthStateHolder.sessionGeneration.value = 0L
        // So does androidx's shared view-model factory, which would hand view models the first app.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        server = StubServer().start()
        pointAt(server.baseUrl)
    }

    override fun after() {
        // What the test left posted to the main looper runs before Robolectric drops it: among it
        // Compose's dispatch of snapshot writes, which, dropped, would leave the next test never idle.
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    fun pointAt(baseUrl: String) {
        HubApplication.instance.getSharedPreferences(CatalogConfig.PrefsName, Context.MODE_PRIVATE).edit()
            .putString(CatalogConfig.PrefsApiBaseUrl, baseUrl).commit()
    }

    /** A verified account on the stand-in (password secret123; an operator if asked), logged in apart from the app. */
    fun account(email: String, operator: Boolean = false): LoginResponse = runBlocking {
        val api = HubApplication.instance.authRepository.api
        if (server.accounts[email] == null) {
            api.register(RegisterRequest(email, "secret123", email.substringBefore('@')))
            api.verifyEmail(VerifyEmailRequest(email, codeFor(email)))
        }
        if (operator) server.makeOperator(email)
        api.login(LoginRequest(email, "secret123")).body()!!
    }

    /** The app signs in as email (a verified account on the stand-in, with that role): its session is saved. Gives the stand-in's account. */
    internal fun signIn(email: String, role: String = "USER") = runBlocking {
        account(email)
        server.accounts[email]!!.role = role
        HubApplication.instance.authRepository.login(email, "secret123")
        server.accounts[email]!!
    }

    /** The last code the server "mailed" to this address. */
    fun codeFor(email: String): String = server.log.last { it.startsWith("mail to $email:") }.takeLast(6)
}
