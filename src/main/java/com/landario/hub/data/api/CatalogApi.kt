/*
 * Wraps a JSON-over-HTTP catalog service in suspend functions that each return a Kotlin Result.
 * Every public call builds a path, sends it through request (GET) or postJson (POST), and then
 * parses the body inside mapCatching, so malformed JSON becomes a failure instead of a thrown
 * exception. Both helpers open a fresh HttpURLConnection and finish in executeHttp, which reads
 * the body, maps the status code to a CatalogApiError category and disconnects. No state is shared
 * between calls apart from baseUrl.
 */
package com.landario.hub.data.api

import com.landario.hub.data.model.CatalogSnapshot
import com.landario.hub.data.model.PagedResult
import com.landario.hub.data.model.Pagination
import com.landario.hub.data.model.ResolveResult
import com.landario.hub.data.model.RevisionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException

/**
 * baseUrl is joined to each path by plain concatenation, and every path here starts with a slash,
 * so baseUrl is expected without a trailing one.
 */
class CatalogApi(private val baseUrl: String) {

    companion object {
        const val CONNECT_TIMEOUT_MS = 5_000
        const val READ_TIMEOUT_MS = 8_000
    }

    suspend fun getRevision(): Result<RevisionInfo> = withContext(Dispatchers.Default) {
        request("/catalog/revision")
            .mapCatching { RevisionInfo.fromJson(JSONObject(it)) }
    }

    suspend fun getSnapshot(): Result<CatalogSnapshot> = withContext(Dispatchers.Default) {
        request("/catalog/snapshot")
            .mapCatching { CatalogSnapshot.fromJson(JSONObject(it)) }
    }

    /**
     * A response without a publicKeyPem string makes getString throw inside mapCatching, which
     * turns it into a failed Result.
     */
    suspend fun getPublicKey(): Result<String> = withContext(Dispatchers.Default) {
        request("/catalog/snapshot/public-key")
            .mapCatching { JSONObject(it).getString("publicKeyPem") }
    }

    suspend fun getSnapshotAt(version: Int): Result<CatalogSnapshot?> =
        withContext(Dispatchers.Default) {
            // A 2xx response with a blank body yields a successful null, while a 404 still arrives
            // as a NOT_FOUND failure from executeHttp.
            request("/catalog/snapshot/$version").mapCatching {
                if (it.isBlank()) null else CatalogSnapshot.fromJson(JSONObject(it))
            }
        }

    suspend fun listItems(
        page: Int = 1,
        pageSize: Int = 20,
        type: String? = null,
        state: String? = "published",
        category: String? = null,
    ): Result<PagedResult<JSONObject>> = withContext(Dispatchers.Default) {
        // For example, listItems(page = 2, type = "a b") builds
        // "?page=2&pageSize=20&state=published&type=a+b", because URLEncoder turns a space into a
        // plus. Passing state = null drops the default published filter altogether.
        val sb = StringBuilder("?page=$page&pageSize=$pageSize")
        if (state != null) sb.append("&state=${URLEncoder.encode(state, "UTF-8")}")
        if (type != null) sb.append("&type=${URLEncoder.encode(type, "UTF-8")}")
        if (category != null) sb.append("&category=${URLEncoder.encode(category, "UTF-8")}")
        request("/catalog/items$sb").mapCatching { body ->
            val json = JSONObject(body)
            val dataArr = json.getJSONArray("data")
            // Each element of data must be an object, since getJSONObject throws otherwise and the
            // whole page fails.
            val items = (0 until dataArr.length()).map { dataArr.getJSONObject(it) }
            val pagination = Pagination.fromJson(json.getJSONObject("pagination"))
            PagedResult(items, pagination)
        }
    }

    suspend fun getItem(id: String): Result<JSONObject> = withContext(Dispatchers.Default) {
        // The id is URL-encoded so that slashes or spaces in it stay inside one path segment, and
        // the item is unwrapped from the data envelope.
        request("/catalog/items/${URLEncoder.encode(id, "UTF-8")}")
            .mapCatching { JSONObject(it).getJSONObject("data") }
    }

    suspend fun resolveContent(payload: Map<String, Any>): Result<ResolveResult> =
        withContext(Dispatchers.Default) {
            // The payload map is serialized with JSONObject(Map) in postJson, so its values must
            // be types that JSONObject can wrap.
            postJson("/catalog/items/resolve", payload)
                .mapCatching { ResolveResult.fromJson(JSONObject(it)) }
        }

    private fun request(path: String): Result<String> {
        val conn = (URL("$baseUrl$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            setRequestProperty("Accept", "application/json")
        }
        return conn.executeHttp()
    }

    private fun postJson(
        path: String,
        payload: Map<String, Any>,
    ): Result<String> {
        val conn = (URL("$baseUrl$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            doOutput = true
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }
        try {
            // The body has to be written and the writer closed, which flushes it, before
            // executeHttp reads responseCode, because reading the status sends the request.
            OutputStreamWriter(conn.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(JSONObject(payload).toString())
            }
        } catch (e: Exception) {
            // A failed write returns before executeHttp runs, so its finally block never
            // disconnects this connection and the disconnect has to happen here. Any write error,
            // including a refused connection, is reported as NETWORK_UNAVAILABLE.
            conn.disconnect()
            return Result.failure(
                CatalogApiException(
                    CatalogApiError.NETWORK_UNAVAILABLE,
                    "Không thể gửi yêu cầu tới server: ${e.message}",
                    e,
                )
            )
        }
        return conn.executeHttp()
    }

    // Reads the body (error stream for non-2xx codes) and maps the status code to a result.
    private fun HttpURLConnection.executeHttp(): Result<String> {
        return try {
            val code = responseCode
            // errorStream can be null, for example when there is no error body, and then the body
            // falls back to an empty string.
            val stream = if (code in 200..299) inputStream else errorStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""

            // Branch order matters: 404 is tested before 400..499, so a 404 gives NOT_FOUND while
            // a 403 gives CLIENT_ERROR. Codes outside 2xx, 4xx and 5xx, such as 302, fall through
            // to NETWORK_UNAVAILABLE and keep the code in httpCode.
            when {
                code in 200..299 -> Result.success(body)
                code == 404 -> Result.failure(
                    CatalogApiException(
                        CatalogApiError.NOT_FOUND,
                        "Không tìm thấy",
                        httpCode = code,
                    )
                )
                code in 500..599 -> Result.failure(
                    CatalogApiException(
                        CatalogApiError.SERVER_ERROR,
                        "Server đang bận (HTTP $code)",
                        httpCode = code,
                    )
                )
                code in 400..499 -> Result.failure(
                    CatalogApiException(
                        CatalogApiError.CLIENT_ERROR,
                        "Yêu cầu không hợp lệ (HTTP $code)",
                        httpCode = code,
                    )
                )
                else -> Result.failure(
                    CatalogApiException(
                        CatalogApiError.NETWORK_UNAVAILABLE,
                        "HTTP $code",
                        httpCode = code,
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException, UnknownHostException and ConnectException are all subclasses
            // of IOException, so they must be caught before the general IOException branch.
            // ConnectException is the only case mapped to SERVER_UNREACHABLE.
            Result.failure(
                CatalogApiException(
                    CatalogApiError.NETWORK_UNAVAILABLE,
                    "Quá thời gian chờ server",
                    e,
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                CatalogApiException(
                    CatalogApiError.NETWORK_UNAVAILABLE,
                    "Không thể phân giải máy chủ (kiểm tra mạng)",
                    e,
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                CatalogApiException(
                    CatalogApiError.SERVER_UNREACHABLE,
                    "Không kết nối được tới server",
                    e,
                )
            )
        } catch (e: IOException) {
            Result.failure(
                CatalogApiException(
                    CatalogApiError.NETWORK_UNAVAILABLE,
                    "Lỗi mạng: ${e.message ?: "không rõ"}",
                    e,
                )
            )
        } finally {
            // Runs on every path, including success, after the body has been read into a string,
            // so no stream is used after the connection closes.
            disconnect()
        }
    }
}
