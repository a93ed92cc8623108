package app.core

import com.landario.hub.data.api.PublicFeedResponse
import com.landario.hub.data.api.ReturnRequest
import com.landario.hub.data.api.StateTransitionResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** Tải feed công khai của game, dùng cache khi mất mạng. */
fun publicFeedLoader(repository: ReviewCache, gameId: String): suspend CoroutineScope.() -> Any = {
    val cacheKey = listOf("game_$gameId", "p1", "s20").joinToString("_")
    val cacheFile = repository.cacheFile("feed_$cacheKey")
    try {
        // Page 1 with 20 items matches the "p1" and "s20" key parts, e.g. gameId "abc" uses cache
        // key "feed_game_abc_p1_s20".
        val response = repository.api.getPublicFeed(null, gameId, 1, 20)
        repository.toResultAndCache(response, cacheFile)
    } catch (e: IOException) {
        // Mất mạng: dùng bản cache nếu có
        var cached: PublicFeedResponse? = null
        // A missing file or one that fails to read or parse counts as no cache.
        try {
            if (cacheFile.exists()) {
                cached = repository.serializer.fromJson(cacheFile.readText(), PublicFeedResponse::class.java)
            }
        } catch (ignored: Exception) {
            // Đọc cache lỗi thì coi như không có cache
        }
        // A cache hit returns LoadSuccess with the flag true; a miss reports the network failure
        // with the IOException message.
        if (cached != null) FeedState(cached, true) else ErrorResult(ReviewFailureCode.NETWORK_UNAVAILABLE, e.message)
    } catch (e: Exception) {
        // IOException is caught above, so only other exceptions map to UNKNOWN here.
        ErrorResult(ReviewFailureCode.UNKNOWN, e.message)
    }
}

/** Gửi yêu cầu trả lại review với token đăng nhập. */
fun returnReviewAction(
    repository: ReviewCache,
    reviewId: String,
    reason: String,
): suspend (String) -> Response<StateTransitionResponse> = { token ->
    repository.api.returnReview("Bearer $token", reviewId, ReturnRequest(reason))
}

suspend fun <T> fetchWithSession(repository: ReviewCache, block: suspend (String) -> Response<T>): ErrorState {
    // A missing session returns NO_AUTH without running block.
    val session = repository.fetch() ?: return ErrorResult(ReviewFailureCode.NO_AUTH, "NO_SESSION")
    return try {
        val result = block(session)
        ReviewCache.toResult(result)
    } catch (e: IOException) {
        ErrorResult(ReviewFailureCode.NETWORK_UNAVAILABLE, e.message)
    } catch (e: Exception) {
        ErrorResult(ReviewFailureCode.UNKNOWN, e.message)
    }
}
