/*
 * Builds one AuthRepository over a SessionStore in onCreate and publishes the Application in the
 * companion instance; reading either lateinit property before onCreate runs throws.
 */
package com.landario.hub

import android.app.Application
import app.core.AuthRepository
import app.core.SessionStore

class HubApplication : Application() {

    lateinit var authRepository: AuthRepository
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        authRepository = AuthRepository(SessionStore(this))
    }

    companion object {
        @Volatile
        lateinit var instance: HubApplication
    }
}
