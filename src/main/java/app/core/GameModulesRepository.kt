/*
 * Fetches a game's modules over GameModuleApi and turns every outcome into a result.
 * loadGameModules checks the saved session, calls the API, and maps status codes or thrown
 * exceptions to a ModuleErrorType through the companion's toResult and mapHttpError.
 * fetchGameModules then turns a ModuleResult without data into a ResultWrapper.Failure carrying an
 * ErrorReason. The companion also holds a lock object and a volatile shared instance.
 */
package app.core

import android.content.Context
import com.landario.hub.data.api.GameModuleApi
import com.landario.hub.data.api.GameModulesResponse
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/** A game's modules from the server (GameModuleApi), read with the saved session (sessionStore). */
class GameModulesRepository(context: Context, @JvmField val api: GameModuleApi, @JvmField val sessionStore: SessionStore) {

    /** The modules of gameId, or why there are none. */
    suspend fun fetchGameModules(gameId: String): ResultWrapper {
        val result = loadGameModules(this, gameId)
        // Any result without data fails. A null error falls through to UNKNOWN.
        val data = result.data ?: return ResultWrapper.Failure(
            when (result.error) {
                ModuleErrorType.NO_AUTH -> ErrorReason.SESSION_EXPIRED
                ModuleErrorType.NOT_FOUND -> ErrorReason.NOT_FOUND
                ModuleErrorType.NETWORK_UNAVAILABLE -> ErrorReason.NETWORK
                else -> ErrorReason.UNKNOWN
            }
        )
        return ResultWrapper.Success(data)
    }

    companion object {
        /** Guards the shared instance that GameViewModelFactory makes. */
        @JvmField
        val lock = DefaultFlags(0)

        @JvmField
        @Volatile
        var fallbackInstance: GameModulesRepository? = null

        fun toResult(response: Response<GameModulesResponse>): ModuleResult {
            val body = response.body()
            // A successful response with a null body also goes to mapHttpError. For example, 204
            // matches no branch and becomes UNKNOWN.
            return if (response.isSuccessful && body != null) ModuleResult(data = body) else mapHttpError(response.code())
        }

        /** 401/403 → NO_AUTH, 404 → NOT_FOUND, 5xx → NETWORK_UNAVAILABLE, else UNKNOWN. */
        fun mapHttpError(code: Int): ModuleResult = ModuleResult(
            error = when (code) {
                401, 403 -> ModuleErrorType.NO_AUTH
                404 -> ModuleErrorType.NOT_FOUND
                in 500..599 -> ModuleErrorType.NETWORK_UNAVAILABLE
                else -> ModuleErrorType.UNKNOWN
            }
        )
    }
}

suspend fun loadGameModules(repo: GameModulesRepository, gameId: String): ModuleResult {
    val session = repo.sessionStore.loadSession()
    // Without a session token this returns NO_AUTH and makes no network call.
    if (session?.sessionToken == null) {
        return ModuleResult(error = ModuleErrorType.NO_AUTH)
    }
    // IOException and HttpException are caught before the general Exception so they keep their own
    // mapping. For example, a thrown HttpException with code 503 becomes NETWORK_UNAVAILABLE.
    return try {
        val response = repo.api.getGameModules(gameId, includeHidden = false)
        GameModulesRepository.toResult(response)
    } catch (e: IOException) {
        ModuleResult(error = ModuleErrorType.NETWORK_UNAVAILABLE)
    } catch (e: HttpException) {
        GameModulesRepository.mapHttpError(e.code())
    } catch (e: Exception) {
        ModuleResult(error = ModuleErrorType.UNKNOWN)
    }
}
