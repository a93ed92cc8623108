package com.landario.hub

import android.content.Context
import com.landario.hub.data.api.CatalogConfig
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/** A test's own stand-in server, and the api_base_url setting that points the app at it. */
class TestBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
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
