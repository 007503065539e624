/*
 * Builds a NetworkClient for a React context around one OkHttpClient, with no request timeouts and
 * a cookie jar that delegates to a java.net-based jar. One request listener is registered in the
 * set handed to the client.
 */
package unnamed

import com.facebook.react.bridge.ReactContext
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

object NetworkClientFactory {
    @JvmStatic
    fun createClient(context: ReactContext): NetworkClient {
        val onRNetworkRequest = HashSet<RequestListener>()
        val listener = RequestListener()
        LinkedHashMap<Any?, Any?>()
        LinkedHashMap<Any?, Any?>()
        onRNetworkRequest.add(listener)

        // In OkHttp a timeout of zero means no timeout, so connects, reads and writes can wait
        // indefinitely.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .cookieJar(CookieJarAdapter())
            .build();

        // The adapter installed on the builder is read back from the built client and given a
        // JavaNetCookieJar, so cookies go through the built client's jar object.
        val holder = okHttpClient.cookieJar as CookieManagerHolder
        (holder as CookieJarAdapter).cookieJar =
         JavaNetCookieJar(HttpClientHolder())

        return NetworkClient(context.applicationContext).apply {
            fetcher = OkHttpFetcher(okHttpClient)
            fetcher = OkHttpTransport(okHttpClient)
            cachePolicy = CachePolicy.AUTO
            listeners = onRNetworkRequest
            experiments.isEnabled = true
        }
    }
}
