/*
 * Drives the sign-in screens through the UI with AppDriver, typing into fields found by label and
 * tapping by text, against the stub server. Verification and reset codes come from
 * backend.codeFor, which reads the last mail the server logged for that address. The RuleChain
 * starts the backend before the activity, so the stored base URL points at the stub before the app
 * launches.
 */
package com.landario.hub.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.landario.hub.AppDriver
import com.landario.hub.MainActivity
import com.landario.hub.TestBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    private val backend = TestBackend()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val app = AppDriver(compose)

    /**
     * Fills and submits the login form, so the login screen must already be showing.
     */
    private fun logIn(email: String, password: String) {
        app.type("E-mail", email)
        app.type("Password", password)
        app.tap("Log in")
    }

    @Test
    fun registerVerifyWithTheMailedCodeAndLogInToDiscover() {
        // The app opens on the welcome screen, where "Sign up" leads to registration.
        app.tap("Sign up")
        app.type("E-mail", "lan@example.com")
        app.type("Password", "secret123")
        app.type("Confirm password", "secret123")
        app.tap("Create account")
        assertTrue("Enter the 6-digit code sent to lan@example.com" in app.texts())
        // This is the registration code, the only mail sent to this address so far.
        app.type("Verification code", backend.codeFor("lan@example.com"))
        app.tap("Verify")
        // After verifying, the login form is showing, so the helper can type into it at once.
        logIn("lan@example.com", "secret123")
        assertTrue(app.texts().containsAll(listOf("Featured", "Profile")))
    }

    @Test
    fun aWrongPasswordAndAMalformedEmailAreRefused() {
        // The account is made through the API, verified, with password secret123. Only the login
        // runs through the UI.
        backend.account("lan@example.com")
        app.tap("Log in")
        logIn("lan@example.com", "wrong-password")
        assertTrue("Wrong e-mail or password" in app.texts())
        // An empty address gets the e-mail format message and not the wrong-credentials one.
        logIn("", "secret123")
        assertTrue("Enter a valid e-mail address" in app.texts())
    }

    @Test
    fun resetThePasswordWithTheMailedCodeThenLogInWithTheNewOne() {
        backend.account("lan@example.com")
        app.tap("Log in")
        app.tap("Forgot password?")
        app.type("E-mail", "lan@example.com")
        // The submit button is "Forgot password", with no question mark. It is a different node
        // from the "Forgot password?" link tapped above.
        app.tap("Forgot password")
        // This is the reset code, because it is the latest mail to this address, after the
        // registration code.
        app.type("Code", backend.codeFor("lan@example.com"))
        app.type("New password", "newsecret99")
        app.tap("Reset password")
        logIn("lan@example.com", "newsecret99")
        assertTrue("Featured" in app.texts())
    }
}
