/*
 * Checks whether a WebView can run JavaScript and reports how long that takes. invoke starts the
 * check on the main dispatcher. runProbe builds a WebView, registers a JavaScript bridge and loads
 * an inline page whose script calls back through that bridge. Success and error callbacks both
 * settle one shared CompletableDeferred, and an AtomicReference keeps the error text. The outcome
 * is sent as a diagnostic event on the IO dispatcher, and the WebView is always torn down in
 * finally.
 */
package com.unity3d.ads.adplayer.probe

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager
import com.safedk.android.internal.partials.UnityAdsNetworkBridge
import com.safedk.android.utils.Logger as SafeDkLogger
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.extensions.elapsedMillis
import com.unity3d.ads.core.log.Logger
import com.unity3d.services.core.properties.ApplicationContextProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.TimeSource

class AndroidWebViewProbe(
    private val contextProvider: ApplicationContextProvider,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val sdkScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: Logger
) : WebViewProbe {
    private suspend fun runProbe() {
        // Settled by whichever callback fires first: the script's success call or an error
        // callback. A later complete or completeExceptionally call returns false and changes
        // nothing.
        val done = CompletableDeferred<Unit>()
        // Written from the client callbacks and read only in the catch block, so a failure event
        // carries the WebView's own error description rather than the exception's message.
        val errorReason = AtomicReference<String?>(null)
        // A monotonic mark, so changes to the wall clock cannot skew the reported duration.
        val start = TimeSource.Monotonic.markNow()
        var webView: WebView? = null

        try {
            val context = contextProvider.getApplicationContext()
            // Returns without sending any event; finally still runs, but webView is null, so
            // nothing is torn down.
            if (context == null) {
                logger.error("runProbe: ApplicationContext not initialized")
                return
            }

            webView = WebView(context).apply {
                // JavaScript must be on, or the inline script never runs and the probe can only
                // time out.
                settings.javaScriptEnabled = true
            }

            // The name "WVProbe" must match the object the loaded script calls and the name
            // removed in finally.
            UnityAdsNetworkBridge.webviewAddJavascriptInterface(webView, object {
                @JavascriptInterface
                fun onSuccess() { done.complete(Unit) }
            }, "WVProbe")

            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    SafeDkLogger.d("UnityAds|SafeDK: Execution> Lcom/unity3d/ads/adplayer/probe/AndroidWebViewProbe\$runProbe\$2\$2;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V")
                    BrandSafetyUtils.onWebViewReceivedError("com.unity3d.ads", view, errorCode, description, failingUrl)
                    errorReason.set(description)
                    done.completeExceptionally(RuntimeException(description))
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    SafeDkLogger.d("UnityAds|SafeDK: Execution> Lcom/unity3d/ads/adplayer/probe/AndroidWebViewProbe\$runProbe\$2\$2;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V")
                    BrandSafetyUtils.onWebViewReceivedError("com.unity3d.ads", view, request, error)
                    // Only main-frame failures fail the probe; errors on subresources are passed
                    // on and otherwise ignored.
                    if (request.isForMainFrame) {
                        val desc = error.description.toString()
                        errorReason.set(desc)
                        done.completeExceptionally(RuntimeException(desc))
                    }
                }

                override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                    errorReason.set("render_process_gone")
                    done.completeExceptionally(RuntimeException("render_process_gone"))
                    // Returning true tells Android the app handled the crash, so the app is not
                    // killed; the dead WebView is still destroyed in finally.
                    return true
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    CreativeInfoManager.onResourceLoaded("com.unity3d.ads", view, url)
                }

                override fun shouldInterceptRequest(view: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
                    return CreativeInfoManager.onWebViewResponseWithHeaders("com.unity3d.ads", view, webResourceRequest, super.shouldInterceptRequest(view, webResourceRequest))
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val result = super.shouldOverrideUrlLoading(view, url)

                    BrandSafetyUtils.onShouldOverrideUrlLoading("com.unity3d.ads", view, url, result)

                    return result
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    BrandSafetyUtils.onWebViewPageStarted("com.unity3d.ads", view, url)
                }
            }

            UnityAdsNetworkBridge.webviewLoadData(webView, "<html><script>if(1+1===2){WVProbe.onSuccess();}</script></html>", "text/html", "UTF-8")

            // A timeout returns null without throwing. An exceptional completion makes await throw
            // the RuntimeException, which reaches the Throwable catch.
            val ok = withTimeoutOrNull(5000) { done.await() }

            // -1 marks a probe that timed out
            val elapsedTimeMs = when (ok) {
                // A timeout is still reported as a probe-time event, not a failure event; a
                // success after 120 ms reports 120.0.
                null -> -1.0
                else -> start.elapsedMillis()
            }

            // The event is sent off the main thread; the probe itself stays on the main
            // dispatcher.
            withContext(ioDispatcher) {
                sendDiagnosticEvent("native_webview_probe_time", elapsedTimeMs)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling sdkScope stops the probe instead of being reported as a
            // probe failure.
            throw e
        } catch (t: Throwable) {
            // Falls back in order: the recorded WebView description, then the exception message,
            // then the exception's simple class name, so a message-less exception still gives a
            // non-null reason.
            val reason = errorReason.get() ?: t.message ?: t.javaClass.simpleName
            withContext(ioDispatcher) {
                sendDiagnosticEvent("native_webview_probe_failure", dataMap = mapOf("reason" to reason))
            }
        } finally {
            webView?.removeJavascriptInterface("WVProbe")
            // The bridge is removed before destroy, and both calls run on success, failure,
            // timeout and cancellation alike.
            webView?.destroy()
        }
    }

    override operator fun invoke() {
        // Fire-and-forget: the caller gets no result. The main dispatcher is used because a
        // WebView must be created and used on the UI thread.
        sdkScope.launch(context = mainDispatcher) {
            runProbe()
        }
    }
}
