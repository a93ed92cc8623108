/*
 * Turns auth API calls into LoginResult or SavedSessionState values and keeps SessionStore in step
 * with the outcome. Login, logout and session validation run their call through request on the IO
 * dispatcher, which maps IOException to NETWORK_UNAVAILABLE. fetchCurrentUser calls the API on the
 * caller's dispatcher and catches IOException itself. Refused calls are decoded from their JSON
 * error body by parseErrorCode. A successful login saves the returned LoginResponse, while logout
 * and session-ending error codes call the no-argument saveSession.
 */
package app.core

import com.google.gson.Gson
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.ApiErrorBody
import com.landario.hub.data.api.AuthApi
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.data.api.LoginRequest
import com.landario.hub.data.api.LoginResponse
import com.landario.hub.data.api.LogoutResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

class AuthRepository(
    val sessionStore: SessionStore,
) {
    val api: AuthApi = ApiClient.authApi
    val json = Gson()

    // Runs a request on the IO dispatcher; network failures become NETWORK_UNAVAILABLE.
    suspend fun request(block: suspend () -> LoginResult): LoginResult =
        withContext(Dispatchers.IO) {
            try {
                block()
            } catch (_: IOException) {
                LoginResult.Failure(AuthErrorCode.NETWORK_UNAVAILABLE)
            }
        }

    suspend fun <T> runOnIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    // Runs one API call: a success with a body is Success, a refused call the code its error body
    // names; network failures become NETWORK_UNAVAILABLE, anything else UNKNOWN.
    suspend fun safeCall(call: suspend () -> Any?): LoginResult = try {
        // A call that returns anything but a Response throws ClassCastException here, and the
        // Exception branch turns that into UNKNOWN.
        val response = call() as Response<*>
        val body = response.body()
        when {
            !response.isSuccessful -> LoginResult.Failure(parseErrorCode(response))
            body != null -> LoginResult.Success(body)
            else -> LoginResult.Failure(AuthErrorCode.UNKNOWN)
        }
    } catch (_: IOException) {
        LoginResult.Failure(AuthErrorCode.NETWORK_UNAVAILABLE)
    } catch (_: Exception) {
        LoginResult.Failure(AuthErrorCode.UNKNOWN)
    }

    suspend fun login(email: String, password: String): LoginResult {
        val result = request {
            // Only the email is trimmed; the password is sent exactly as entered.
            val response = api.login(LoginRequest(email = email.trim(), password = password))
            when {
                response.isSuccessful -> {
                    val body = response.body()
                    if (body != null) {
                        LoginResult.Success(body)
                    } else {
                        // A 2xx with no body counts as INVALID_CREDENTIALS here, while safeCall
                        // reports UNKNOWN for the same case.
                        LoginResult.Failure(AuthErrorCode.INVALID_CREDENTIALS)
                    }
                }
                // 401, 403 and 429 are mapped by status alone, so the error body is read only for
                // other refusals, e.g. a 500 whose body names its own code.
                response.code() == 401 -> LoginResult.Failure(AuthErrorCode.INVALID_CREDENTIALS)
                response.code() == 403 -> LoginResult.Failure(AuthErrorCode.ACCOUNT_DISABLED)
                response.code() == 429 -> LoginResult.Failure(AuthErrorCode.TOO_MANY_ATTEMPTS)
                else -> LoginResult.Failure(parseErrorCode(response))
            }
        }
        if (result is LoginResult.Success) {
            // Saving happens outside request, so an exception from saveSession is not turned into
            // a Failure and reaches the caller. The cast relies on the login body being a
            // LoginResponse.
            withContext(Dispatchers.IO) {
                sessionStore.saveSession(result.payload as LoginResponse)
            }
        }
        return result
    }

    suspend fun logout(): LoginResult {
        val envelope = sessionStore.loadSession()
        // With no stored session, logout succeeds locally and makes no network call.
        val result: LoginResult = if (envelope == null) {
            LoginResult.Success(LogoutResponse(ok = true))
        } else {
            request {
                val response = api.logout("Bearer ${envelope.sessionToken}")
                if (response.isSuccessful) {
                    // An empty success body still counts as a successful logout.
                    response.body()
                        ?.let { LoginResult.Success(it) }
                        ?: LoginResult.Success(LogoutResponse(ok = true))
                } else {
                    LoginResult.Failure(parseErrorCode(response))
                }
            }
        }
        // Runs after every outcome, including a server refusal and NETWORK_UNAVAILABLE, so the
        // no-argument save happens even when the returned result is a Failure.
        sessionStore.saveSession()
        return result
    }

    suspend fun fetchCurrentUser(): SavedSessionState {
        // Not wrapped in request, so only IOException is caught and any other exception propagates
        // to the caller.
        val envelope = sessionStore.loadSession() ?: return SessionCleared
        return try {
            val response = api.me("Bearer ${envelope.sessionToken}")
            when {
                response.isSuccessful -> {
                    val body = response.body()
                    if (body != null) {
                        AuthenticatedOnline(session = envelope, me = body)
                    } else {
                        // A 2xx without a body reports SessionCleared but leaves the store
                        // untouched.
                        SessionCleared
                    }
                }
                else -> {
                    // Any refusal other than NETWORK_UNAVAILABLE ends with saveSession() and
                    // SessionCleared. For example, an error body naming SESSION_EXPIRED and a body
                    // with any other code are handled alike.
                    val code = parseErrorCode(response)
                    when (code) {
                        AuthErrorCode.SESSION_REVOKED,
                        AuthErrorCode.SESSION_REPLACED,
                        AuthErrorCode.SESSION_EXPIRED,
                        AuthErrorCode.INVALID_TOKEN,
                        -> {
                            sessionStore.saveSession()
                            SessionCleared
                        }
                        AuthErrorCode.NETWORK_UNAVAILABLE -> OfflineSavedSession(envelope)
                        else -> {
                            sessionStore.saveSession()
                            SessionCleared
                        }
                    }
                }
            }
        } catch (_: IOException) {
            OfflineSavedSession(envelope)
        }
    }

    /**
     * Without a stored session, returns NO_TOKEN and makes no network call. Unlike
     * fetchCurrentUser, only the four session codes below trigger saveSession(); UNKNOWN or
     * NETWORK_UNAVAILABLE failures keep the stored session.
     */
    suspend fun ensureValidSession(): LoginResult {
        val envelope = sessionStore.loadSession()
            ?: return LoginResult.Failure(AuthErrorCode.NO_TOKEN)
        val result = request {
            val response = api.me("Bearer ${envelope.sessionToken}")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                LoginResult.Success(body)
            } else {
                // A 2xx with a null body also lands here, so its code comes from parseErrorCode.
                LoginResult.Failure(parseErrorCode(response))
            }
        }
        if (result is LoginResult.Failure) {
            if (result.code in setOf(
                    AuthErrorCode.SESSION_REVOKED,
                    AuthErrorCode.SESSION_REPLACED,
                    AuthErrorCode.SESSION_EXPIRED,
                    AuthErrorCode.INVALID_TOKEN,
                )
            ) {
                sessionStore.saveSession()
            }
        }
        return result
    }

    fun parseErrorCode(response: Response<*>): AuthErrorCode {
        // string() reads the error body once, and a missing error body gives a null raw string.
        // Any exception from reading the body or from JSON parsing yields UNKNOWN.
        val raw = response.errorBody()?.string()
        return try {
            val body = json.fromJson(raw, ApiErrorBody::class.java)
            AuthErrorCode.fromString(body?.error)
        } catch (_: Exception) {
            AuthErrorCode.UNKNOWN
        }
    }
}
