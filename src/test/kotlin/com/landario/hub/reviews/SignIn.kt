package com.landario.hub.reviews

import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import kotlinx.coroutines.runBlocking

/** Signs the app in as email (a verified account on the stand-in, with that role) and gives its account. */
internal fun TestBackend.signIn(email: String, role: String = "USER") = runBlocking {
    account(email)
    server.accounts[email]!!.role = role
    HubApplication.instance.authRepository.login(email, "secret123")
    server.accounts[email]!!
}
