/*
 * Loads the stored session token, requests grant history from the entitlement API with it, and
 * turns the Retrofit response or a thrown exception into a NetworkResult. The API and SessionStore
 * instances are built once and shared through PlatformSupport, checked before and again inside its
 * lock. toApiResult and httpFailure give a separate mapping from a Response or a status code to
 * the same result types.
 */
package app.core

import android.content.Context
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.EntitlementApi
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

internal class GrantHistoryClient(context: Context) {

    // EntitlementApi được đọc từ field riêng của ApiClient qua reflection và cache dùng chung;
    // không đọc được thì dùng bản dự phòng.
    private val api: EntitlementApi = PlatformSupport.entitlementApi ?: synchronized(PlatformSupport.lock) {
        // Checked again inside the lock so that two threads racing past the first check build only
        // one instance.
        PlatformSupport.entitlementApi ?: run {
            val created = try {
                ApiClient   // khởi tạo object ApiClient trước khi đọc field
                val field = ApiClient::class.java.getDeclaredField("entitlementApi")
                field.isAccessible = true
                // A null or non-EntitlementApi field value, like any reflection failure, falls
                // back to FallbackEntitlementApi, and that fallback is cached too.
                field.get(null) as? EntitlementApi ?: FallbackEntitlementApi
            } catch (e: Exception) {
                FallbackEntitlementApi
            }
            PlatformSupport.entitlementApi = created
            created
        }
    }

    private val sessionStore: SessionStore = PlatformSupport.repository ?: synchronized(PlatformSupport.lock) {
        // The application context is kept so the shared store does not hold on to a shorter-lived
        // context.
        PlatformSupport.repository ?: SessionStore(context.applicationContext).also {
            PlatformSupport.repository = it
        }
    }


    suspend fun fetchGrantHistory(page: Int): NetworkResult {
        val session: SessionEnvelope? = sessionStore.loadSession()
        val sessionToken = session?.sessionToken
            ?: return NetworkResult.Error(ErrorType.NO_AUTH, "NO_SESSION")

        return try {
            val response = api
                .getGrantHistory(
                    bearer = "Bearer $sessionToken",
                    limit = page,
                    null,
                )
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> NetworkResult.Error(ErrorType.UNKNOWN, "EMPTY_BODY")
                    else -> FeedState(body, false)
                }
            } else {
                NetworkResult.Error(ErrorType.fromStatus(response.code()), "HTTP ${response.code()}")
            }
        } catch (e: IOException) {
            NetworkResult.Error(ErrorType.NETWORK_UNAVAILABLE, e.message)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught below as an
            // UNKNOWN error.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(ErrorType.UNKNOWN, e.message)
        }
    }
}

// Chuyển Response của Retrofit thành ApiResult; body rỗng khi thành công coi là UNKNOWN.
internal fun toApiResult(response: Response<*>): NetworkResult {
    if (response.isSuccessful) {
        val body = response.body() ?: return NetworkResult.Error(ErrorType.UNKNOWN)
        return FeedState(body, false)
    }
    // Here the error carries no message; for example, a 503 yields only NETWORK_UNAVAILABLE.
    return httpFailure(response.code())
}

// 404 → NOT_FOUND, 401/403 → NO_AUTH, 5xx → NETWORK_UNAVAILABLE, còn lại → UNKNOWN.
internal fun httpFailure(code: Int): NetworkResult.Error {
    val kind = when {
        code == 404 -> ErrorType.NOT_FOUND
        code == 401 || code == 403 -> ErrorType.NO_AUTH
        code in 500..599 -> ErrorType.NETWORK_UNAVAILABLE
        else -> ErrorType.UNKNOWN
    }
    return NetworkResult.Error(kind)
}
