/*
 * Turns Retrofit review responses into ErrorState values and can also write successful bodies as
 * Gson JSON to a per-name file in the app cache directory. A success with a body becomes
 * FeedState(body, false). A success with a null body, or any HTTP failure, becomes ErrorResult,
 * and httpErrorResult maps failure statuses to ReviewFailureCode. fetch reads the stored session
 * token.
 */
package app.core

import android.content.Context
import com.google.gson.Gson
import com.landario.hub.data.api.ReviewApi
import java.io.File
import retrofit2.Response

class ReviewCache(
    val context: Context,
    val api: ReviewApi,
    val sessionStore: SessionStoreContract
) {
    val serializer = Gson()

    suspend fun fetch(): String? {
        // sessionStore must be a SessionStore, or this cast throws ClassCastException. Null means no
        // stored session.
        return (sessionStore as SessionStore).loadSession()?.sessionToken
    }

    /**
     * For name = "42" this is cacheDir/review_42.json.
     */
    fun cacheFile(name: String): File =
        File(context.cacheDir, "review_$name.json")

    /**
     * When file is null nothing is written. Any exception while writing is caught and ignored, so
     * the caller still gets FeedState.
     */
    fun toResultAndCache(result: Response<*>, file: File?): ErrorState {
        return if (result.isSuccessful) {
            val body = result.body() ?: return ErrorResult(ReviewFailureCode.UNKNOWN, "Empty body")
            // 写入磁盘
            if (file != null) {
                try {
                    // Creating the parent directories first lets writeText succeed when the cache
                    // folder does not exist yet.
                    file.parentFile?.mkdirs()
                    val json = serializer.toJson(body)
                    file.writeText(json)
                } catch (_: Exception) {
                }
            }
            FeedState(body, false)
        } else {
            httpErrorResult(result.code(), result.errorBody()?.string())
        }
    }

    companion object {
        /** 不写缓存的版本 */
        fun toResult(result: Response<*>): ErrorState {
            return if (result.isSuccessful) {
                // The elvis return leaves toResult with ErrorResult before any FeedState is built.
                FeedState(result.body() ?: return ErrorResult(ReviewFailureCode.UNKNOWN, "Empty body"), false)
            } else {
                httpErrorResult(result.code(), result.errorBody()?.string())
            }
        }

        /**
         * For example, 404 with the body "missing" gives NOT_FOUND and "HTTP 404: missing", while
         * 500 gives UNKNOWN.
         */
        fun httpErrorResult(status: Int, errorBody: String?): ErrorResult {
            val code = when (status) {
                401 -> ReviewFailureCode.NO_AUTH
                403 -> ReviewFailureCode.FORBIDDEN
                404 -> ReviewFailureCode.NOT_FOUND
                409 -> ReviewFailureCode.INVALID_STATE
                429 -> ReviewFailureCode.RATE_LIMITED
                else -> ReviewFailureCode.UNKNOWN
            }
            // Only the first 200 characters of the body are kept, and a null body appears as
            // "null".
            return ErrorResult(code, "HTTP $status: ${errorBody?.take(200)}")
        }
    }
}
