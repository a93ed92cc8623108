package com.landario.hub.reviews

import com.landario.hub.HubApplication
import com.landario.hub.TestBackend
import com.landario.hub.data.api.RegisterRequest
import com.landario.hub.data.api.VerifyEmailRequest
import kotlinx.coroutines.runBlocking

/** Registers email (verified) on the stand-in once, signs in as it, and gives its account. */
internal fun TestBackend.signIn(email: String, role: String = "USER") = runBlocking {
    val auth = HubApplication.instance.authRepository
    if (server.accounts[email] == null) {
        auth.api.register(RegisterRequest(email, "secret123", email.substringBefore('@')))
        auth.api.verifyEmail(VerifyEmailRequest(email, codeFor(email)))
    }
    server.accounts[email]!!.role = role
    auth.login(email, "secret123")
    server.accounts[email]!!
}
