/*
 * Sends a JSON payload as a bearer-authenticated POST and maps the outcome to an HttpResult:
 * HttpSuccess for 2xx codes, HttpError for other codes, and InvalidUrl or NetworkError for thrown
 * failures. The connection is disconnected in finally on every path.
 */
package unnamed

import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class PostRequester {
    fun post(baseUrl: String, path: String, authToken: String, payload: String): HttpResult {
        var conn: HttpURLConnection? = null
        try {
            // Trailing slashes on baseUrl are trimmed so a path starting with a slash does not
            // produce a double slash.
            val url = URL(baseUrl.trimEnd('/') + path)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 10_000
            conn.readTimeout = 15_000
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("Authorization", "Bearer $authToken")

            OutputStreamWriter(conn.outputStream, Charsets.UTF_8).use {
                it.write(payload)
                it.flush()
            }
            val code = conn.responseCode
            val result =
                if (code in 200..299) {
                    HttpSuccess.INSTANCE
                } else {
                    // Any code outside 200..299, including 3xx, becomes HttpError carrying that
                    // code.
                    HttpError(code)
                }
            return result
        } catch (e: MalformedURLException) {
            return InvalidUrl(e.message ?: "Malformed URL.")
        } catch (t: Throwable) {
            return NetworkError(t.message ?: "HTTP request failed.")
        } finally {
            conn?.disconnect()
        }
    }

}
