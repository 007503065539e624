package com.norrebex.gamebooster.turbomodule.webview

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import com.norrebex.gamebooster.turbomodule.NativeWebViewSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.NativeWebViewBridge
import unnamed.NativeWebViewRegistry
import unnamed.PendingPresentation
import unnamed.WebViewOptions
import unnamed.readPatterns

/**
 * Android implementation of the `NativeWebView` TurboModule.
 *
 * [openWebView] presents [WebViewActivity] with the [WebViewOptions] built from the JS options and resolves the
 * promise with the outcome the activity reports, or with an error result.
 *
 * Event emission uses [dispatchNavigation]/[dispatchMessage]/[dispatchError] via
 * [NativeWebViewSpec.emitOnWebViewNavigation]/
 * [NativeWebViewSpec.emitOnWebViewMessage]/[NativeWebViewSpec.emitOnWebViewError].
 */
class NativeWebViewModule(reactContext: ReactApplicationContext) : NativeWebViewSpec(reactContext) {

    /** The promise waiting for the activity outcome. Guarded by [pendingLock]. */
    private var pendingPresentation: PendingPresentation? = null
    private val pendingLock = Any()

    /** Settles the pending presentation when the host is destroyed. */
    private val lifecycleEventListener: LifecycleEventListener = object : LifecycleEventListener {
        override fun onHostResume() {}

        override fun onHostPause() {}

        override fun onHostDestroy() {
            settleHostDestroyed()
        }
    }

    init {
        // A weak reference lets the holder point at this module without keeping it alive after it
        // is dropped.
        NativeWebViewRegistry.moduleRef = WeakReference(this)
        reactContext.addLifecycleEventListener(lifecycleEventListener)
    }

    /**
     * Creates and destroys a throwaway [WebView] and initialises the [CookieManager] on the UI thread.
     * Runs at most once per process via companion [prewarmed].
     */
    override fun prewarmWebView() {
        // The flag lives in the companion object, so it is shared by every module instance. It
        // stays set even if the prewarm below throws, so a failure is never retried.
        if (!prewarmed.compareAndSet(false, true)) return
        UiThreadUtil.runOnUiThread { runPrewarmWebView(this) }
    }

    /**
     * Presents [WebViewActivity] with [WebViewOptions] built here; the promise is resolved later with the outcome
     * supplied back by the activity. Only one web view can be presented at a time; a concurrent call resolves
     * `WEBVIEW_ALREADY_PRESENTED` right away.
     */
    override fun openWebView(options: ReadableMap, promise: Promise) {
        val opts = WebViewOptions(
            instanceId = options.getString("instanceId").orEmpty(),
            url = options.getString("url").orEmpty(),
            headers = decodeHeaders(options.getString("headersJson")),
            backgroundColor = options.getString("backgroundColor").orEmpty(),
            showCloseButton = options.getBoolean("showCloseButton"),
            closeButtonPosition = options.getString("closeButtonPosition").orEmpty(),
            showLoadingIndicator = options.getBoolean("showLoadingIndicator"),
            loadingIndicatorColor = options.getString("loadingIndicatorColor").orEmpty(),
            javaScriptEnabled = options.getBoolean("javaScriptEnabled"),
            domStorageEnabled = options.getBoolean("domStorageEnabled"),
            cacheEnabled = options.getBoolean("cacheEnabled"),
            incognito = options.getBoolean("incognito"),
            sharedCookiesEnabled = options.getBoolean("sharedCookiesEnabled"),
            androidBackGoesBack = options.getBoolean("androidBackGoesBack"),
            closeOnUrlPatterns = options.readPatterns("closeOnUrlPatterns"),
            blockedUrlPatterns = options.readPatterns("blockedUrlPatterns"),
            externalUrlPatterns = options.readPatterns("externalUrlPatterns"),
            singleLoadUrlPatterns = options.readPatterns("singleLoadUrlPatterns"),
            clearHistoryAfterFirstNonSingleLoad = options.getBoolean("clearHistoryAfterFirstNonSingleLoad"),
            messageHandlerName = options.getString("messageHandlerName").orEmpty(),
            messageAllowedOrigins = options.readPatterns("messageAllowedOrigins"),
            initialLoadTimeoutMs = options.getDouble("initialLoadTimeoutMs").toLong(),
        )

        // A missing "url" key also lands here, because orEmpty turns null into an empty string.
        if (opts.url.isEmpty()) {
            promise.resolve(
                failureResult("WEBVIEW_INVALID_URL", "The web view URL is empty."),
            )
            return
        }
        val activity = reactApplicationContext.currentActivity
        if (activity == null) {
            promise.resolve(
                failureResult("WEBVIEW_NO_ACTIVITY", "Cannot open the web view because there is no current activity."),
            )
            return
        }
        // Reserve before starting the activity so an outcome it reports can always find the
        // waiting promise. The URL and activity checks come first so a rejected call never leaves
        // a reservation behind.
        if (!reservePending(opts.instanceId, promise)) {
            promise.resolve(
                failureResult("WEBVIEW_ALREADY_PRESENTED", "A native web view is already presented."),
            )
            return
        }

        try {
            startActivityWithAdClickCheck(activity, WebViewActivity.buildWebViewIntent(activity, opts))
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(TAG, "Failed to present the web view", e)
            // Release the reservation so a later openWebView is not blocked. If something else
            // already took it, the safe call skips the resolve and the promise is not settled
            // twice.
            takePending(opts.instanceId)?.promise?.resolve(
                failureResult("WEBVIEW_PRESENTATION_FAILED", e.message ?: "Failed to present the web view."),
            )
        }
    }

    /** Forwards a message to the open [WebViewActivity] with the given [instanceId]. */
    override fun postMessageToWebView(instanceId: String, json: String) {
        NativeWebViewBridge.dispatchToWebView(instanceId, "postMessage") { activity ->
            activity.postMessage(
                json,
            )
        }
    }

    override fun closeWebView(instanceId: String) {
        NativeWebViewBridge.dispatchToWebView(instanceId, "close") { activity -> activity.closeFromJs() }
    }

    // --- Outcome dispatch ---------------------------------------------------------------------------------------
    /**
     * Resolves the promise the module is still waiting on with the outcome: reason, url, matched pattern and
     * duration.
     */
    internal fun dispatchOutcome(
        instanceId: String,
        reason: String,
        url: String,
        matchedPattern: String,
        durationMs: Long,
    ) {
        resolvePending(
            instanceId,
            Arguments.createMap().apply {
                putString("reason", reason)
                putString("url", url)
                putString("matchedPattern", matchedPattern)
                // The map carries numbers as doubles; Long values above 2^53 would lose precision.
                putDouble("durationMs", durationMs.toDouble())
            },
        )
    }

    /**
     * Emit `onWebViewNavigation`, `onWebViewMessage` and `onWebViewError` events from the
     * [com.norrebex.gamebooster.turbomodule.webview.WebViewActivity].
     */
    @JvmName("dispatchNavigation")
    internal fun dispatchNavigation(instanceId: String, url: String, loading: Boolean, canGoBack: Boolean) {
        emitOnWebViewNavigation(
            Arguments.createMap().apply {
                putString("instanceId", instanceId)
                putString("url", url)
                putBoolean("loading", loading)
                putBoolean("canGoBack", canGoBack)
            },
        )
    }

    @JvmName("dispatchMessage")
    internal fun dispatchMessage(instanceId: String, body: String) {
        emitOnWebViewMessage(
            Arguments.createMap().apply {
                putString("instanceId", instanceId)
                putString("body", body)
            },
        )
    }

    @JvmName("dispatchError")
    internal fun dispatchError(instanceId: String, url: String, code: Int, description: String) {
        emitOnWebViewError(
            Arguments.createMap().apply {
                putString("instanceId", instanceId)
                putString("url", url)
                putInt("code", code)
                putString("description", description)
            },
        )
    }

    // --- Helpers ------------------------------------------------------------------------------------------------

    /** Builds a result map that only carries an `error` with [code] and [message]. */
    private fun failureResult(code: String, message: String): WritableMap = Arguments.createMap().apply {
        putMap(
            "error",
            Arguments.createMap().apply {
                putString("code", code)
                putString("message", message)
            },
        )
    }

    /** Parses the headers JSON object; an empty or invalid value gives an empty map. */
    private fun decodeHeaders(headersJson: String?): Map<String, String> {
        val json = headersJson ?: ""
        if (json.isEmpty()) return emptyMap()
        // Any parse failure drops every header, not just the bad entry. For example, {"A":"b"}
        // gives {A=b}, while malformed text gives an empty map.
        return runCatching {
            val jsonObject = JSONObject(json)
            jsonObject.keys().asSequence().map { key -> key to jsonObject.getString(key) }.toMap()
        }.getOrDefault(emptyMap())
    }

    /** Resolves the pending promise of [instanceId] with an error result. */
    internal fun dispatchFailure(instanceId: String, errorCode: String, errorMessage: String) {
        resolvePending(instanceId, failureResult(errorCode, errorMessage))
    }

    /**
     * The check and the assignment share one lock, so two concurrent openWebView calls cannot both
     * reserve; the loser gets false and resolves WEBVIEW_ALREADY_PRESENTED.
     */
    private fun reservePending(instanceId: String, promise: Promise): Boolean =
        synchronized(pendingLock) {
            if (pendingPresentation != null) return false
            pendingPresentation = PendingPresentation(promise, instanceId)
            true
        }

    /** Resolves and clears the pending promise for [instanceId]. */
    private fun resolvePending(instanceId: String, result: Any?) {
        takePending(instanceId)?.promise?.resolve(result)
    }

    /**
     * With no expected id any pending presentation is taken. With an id that doesn't match, the
     * current one stays in place and null is returned, so an outcome from a different instance
     * never settles the wrong promise.
     */
    private fun takePending(expectedInstanceId: String? = null): PendingPresentation? =
        synchronized(pendingLock) {
            val pending = pendingPresentation ?: return@synchronized null
            if (expectedInstanceId != null && pending.instanceId != expectedInstanceId) {
                return@synchronized null
            }
            pendingPresentation = null
            pending
        }

    /** Host destroy with a web view up: do not leave `openWebView` pending forever. */
    fun settleHostDestroyed() {
        // No instance id is passed, so whichever presentation is pending is settled.
        val pending = takePending() ?: return
        pending.promise.resolve(
            failureResult(
                "WEBVIEW_HOST_DESTROYED",
                "The host was destroyed while the web view was presented.",
            ),
        )
    }

    override fun invalidate() {
        // Settle first, so a promise still pending at teardown is resolved with
        // WEBVIEW_HOST_DESTROYED rather than left unresolved.
        settleHostDestroyed()
        reactApplicationContext.removeLifecycleEventListener(lifecycleEventListener)
        // Clear only if the holder still points here, so a newer module's reference is not wiped.
        if (NativeWebViewRegistry.moduleRef?.get() === this) NativeWebViewRegistry.moduleRef = null
        super.invalidate()
    }

    companion object {
        const val NAME = "NativeWebView"
        private const val TAG = "NativeWebView"
        private val prewarmed = AtomicBoolean(false)

        /** The UI-thread part of [prewarmWebView]. */
        @JvmStatic
        fun runPrewarmWebView(module: NativeWebViewModule) {
            try {
                // WebView must be created on the UI thread, hence the runOnUiThread wrapper.
                WebView(module.reactApplicationContext.applicationContext).destroy()
                CookieManager.getInstance()
            } catch (e: Throwable) {
                // The failure is only logged; prewarm returns nothing to JS.
                SentryLogcatAdapter.e(TAG, "WebView prewarm failed", e)
            }
        }

        /** Starts [intent] from [activity] after reporting it to SafeDK brand safety; a null intent is ignored. */
        @JvmStatic
        fun startActivityWithAdClickCheck(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.facebook.react")
            activity.startActivity(intent)
        }
    }
}
