package com.landario.hub

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.core.EntitlementService
import app.core.GameModulesRepository
import app.core.PlatformSupport
import app.core.ReleaseApi
import com.landario.hub.data.api.CatalogConfig
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/** A test's own stand-in server, and the api_base_url setting that points the app at it. */
class TestBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        // The app's singletons keep the context they were made with: each test (a new app here)
        // starts them afresh, as a new process would.
        PlatformSupport.repository = null
        PlatformSupport.appRepository = null
        EntitlementService.instance = null
        GameModulesRepository.fallbackInstance = null
        ReleaseApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So does androidx's shared view-model factory, which would hand view models the first app.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        server = StubServer().start()
        pointAt(server.baseUrl)
    }

    override fun after() = server.stop()

    fun pointAt(baseUrl: String) {
        HubApplication.instance.getSharedPreferences(CatalogConfig.PrefsName, Context.MODE_PRIVATE).edit()
            .putString(CatalogConfig.PrefsApiBaseUrl, baseUrl).commit()
    }

    /** The last code the server "mailed" to this address. */
    fun codeFor(email: String): String = server.log.last { it.startsWith("mail to $email:") }.takeLast(6)
}
