package app.core

import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.headersContentLength
import okio.ByteString.Companion.encodeUtf8

object HttpUtil {
  private val token = "\t ,=".encodeUtf8()
  private val quotedString = "\"\\".encodeUtf8()

  fun hasBody(response: Response): Boolean {
    // HEAD requests never yield a body regardless of the response headers.
    if (response.request.method.equals("HEAD")) {
      return false
    }

    val responseCode = response.code
    // Codes outside 1xx, apart from 204 and 304, always count as having a body. For example 200 is
    // true, while 101 goes on to the header checks.
    if ((responseCode < 100 || responseCode >= 200) &&
      responseCode != HTTP_NO_CONTENT &&
      responseCode != HTTP_NOT_MODIFIED
    ) {
      return true
    }

    // If the Content-Length or Transfer-Encoding headers disagree with the response code, the response is malformed.
    // For best compatibility, we honor the headers.
    if (response.headersContentLength() != -1L ||
      "chunked".equals(
        response.header("Transfer-Encoding"),
        ignoreCase = true
      )
    ) {
      return true
    }

    return false
  }

  fun applyDefaultSettings(target: Request.Builder, headers: Headers) {}
}
