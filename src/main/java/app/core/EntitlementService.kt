/*
 * Fetches the signed-in account's entitlements on the IO dispatcher. It turns them into a result,
 * a single module's access answer, or the module list. Only refreshEntitlements falls back to the
 * cache, and only on a network failure when the refresh is not forced.
 */
package app.core

import android.content.Context
import com.google.gson.Gson
import com.landario.hub.data.api.ApiClient
import com.landario.hub.data.api.ApiErrorBody
import com.landario.hub.data.api.EntitlementErrorCode
import com.landario.hub.data.api.EntitlementsResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The account's entitlements (GET api/v1/entitlements with the saved session). Each fetch is
 * written to EntitlementCache's file, which answers an unforced refresh made offline.
 */
class EntitlementService(val context: Context, val sessionStore: SessionStore, val cache: EntitlementCache) {

    /** Why the entitlements could not be had. */
    class Failure(val code: EntitlementErrorCode) : Exception(code.name)

    /**
     * With no saved session this fails with NO_AUTH at once and sends no request.
     */
    suspend fun getEntitlements(): Result<EntitlementsResponse> = withContext(Dispatchers.IO) {
        val session = sessionStore.loadSession()
            ?: return@withContext Result.failure(Failure(EntitlementErrorCode.NO_AUTH))
        try {
            val response = ApiClient.entitlementApi.getEntitlements("Bearer ${session.sessionToken}")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // The file and the in-memory copy are written under the cache's lock, so code that
                // also locks on the cache sees both updates or neither.
                synchronized(cache) {
                    cache.cacheFile.writeText(EntitlementCache.serializeResponse(body))
                    cache.cachedResponse = body
                }
                Result.success(body)
            } else {
                // A 401 maps to NO_AUTH. Any other failure uses the error field of the JSON body,
                // and a missing or unparsable body passes null to fromString.
                val code = if (response.code() == 401) EntitlementErrorCode.NO_AUTH.name
                else runCatching { Gson().fromJson(response.errorBody()?.string(), ApiErrorBody::class.java)?.error }.getOrNull()
                Result.failure(Failure(EntitlementErrorCode.fromString(code)))
            }
        } catch (e: IOException) {
            Result.failure(Failure(EntitlementErrorCode.NETWORK_UNAVAILABLE))
        }
    }

    /** Fetches the entitlements; unless forced, the cached ones of the same account stand in when offline. */
    suspend fun refreshEntitlements(forceRefresh: Boolean): Result<EntitlementsResponse> {
        val fetched = getEntitlements()
        // The fetch is returned as it is when it is forced, when it succeeds, or when it fails for
        // any reason other than no network.
        if (forceRefresh || (fetched.exceptionOrNull() as? Failure)?.code != EntitlementErrorCode.NETWORK_UNAVAILABLE) return fetched
        val accountId = sessionStore.loadSession()?.accountId
        val cached = withContext(Dispatchers.IO) { cache.loadCached() }
        // The cache is used only if it belongs to the currently saved account; otherwise the
        // network failure is returned.
        return if (accountId != null && cached?.accountId == accountId) Result.success(cached) else fetched
    }

    /** Access to one module (or "free") from freshly fetched entitlements; None when they can't be had. */
    suspend fun fetchEntitlements(moduleId: String): EntitlementAccess {
        val e = refreshEntitlements(forceRefresh = true).getOrElse {
            val code = (it as? Failure)?.code
            // Network, unknown and unmapped errors give None, meaning no answer. Other codes, such
            // as NO_AUTH, become a denial with that code.
            return if (code == null || code == EntitlementErrorCode.NETWORK_UNAVAILABLE || code == EntitlementErrorCode.UNKNOWN) {
                EntitlementAccess.None
            } else {
                EntitlementAccess.Denied(code.name)
            }
        }
        val denial = when {
            // VIP grants every module, "free" is also granted by the free flag, and otherwise the
            // module must be listed. For example, moduleId "m1" with vip false, modules [m2] and
            // vipExpiresAt set gives EXPIRED.
            e.vip || (moduleId == "free" && e.free) || e.modules.any { it.moduleId == moduleId } -> return EntitlementAccess.Granted
            e.vipExpiresAt != null -> EntitlementErrorCode.EXPIRED
            moduleId == "free" -> EntitlementErrorCode.VIP_REQUIRED
            else -> EntitlementErrorCode.MODULE_REQUIRED
        }
        return EntitlementAccess.Denied(denial.name)
    }

    /** The owned modules, from the entitlements (cached ones when offline). */
    suspend fun loadModules(): NetworkResult = refreshEntitlements(forceRefresh = false).fold(
        { FeedState(it.modules, false) },
        { e -> NetworkResult.Error(ErrorType.entries.firstOrNull { it.name == (e as? Failure)?.code?.name } ?: ErrorType.UNKNOWN, e.message) },
    )

    companion object {
        @Volatile
        var instance: EntitlementService? = null
    }
}
