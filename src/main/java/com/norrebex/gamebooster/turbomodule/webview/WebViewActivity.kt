package com.norrebex.gamebooster.turbomodule.webview

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.CloseButtonView
import unnamed.MarginInsetsListener
import unnamed.NativeWebViewBridge
import unnamed.NativeWebViewRegistry
import unnamed.UrlPolicy
import unnamed.WebMessageBridge
import unnamed.WebViewClientAdapter
import unnamed.WebViewOptions

/**
 * Full-screen web view. Writes the terminal outcome (or terminal error) to
 * `setResult` before `finish()` and then hands it to the module.
 * `onDestroy` emits a `WEBVIEW_HOST_DESTROYED` failure if no outcome was reported yet.
 */
internal class WebViewActivity : ComponentActivity() {

  // The lateinit fields and the @JvmField ones below are read by the Java WebViewClientAdapter.
  internal lateinit var options: WebViewOptions
  internal lateinit var urlPolicy: UrlPolicy
  lateinit var instanceId: String
    private set
  private lateinit var container: FrameLayout
  private var webView: WebView? = null
  private var loadingBar: ProgressBar? = null
  @JvmField internal var jsBridge: WebMessageBridge? = null

  private var startTimeMs: Long = 0L
  @JvmField internal var revealed = false
  private val outcomeReported = AtomicBoolean(false)
  @JvmField internal val blockedAtStart = AtomicBoolean(false)
  @JvmField internal val destroyGuard = AtomicBoolean(false)

  /**
   * Fires only while the page is still hidden. revealWebView also cancels it, so this check covers
   * a reveal that lands just before the callback runs.
   */
  private val timeoutRunnable = Runnable {
    if (!revealed) {
      finishWithError(
        "WEBVIEW_TIMEOUT",
        "Initial load timed out after ${options.initialLoadTimeoutMs} ms.",
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val bundle = intent.getBundleExtra(EXTRA_OPTIONS)
    if (bundle == null) {
      setResult(RESULT_CANCELED)
      finish()
      return
    }

    // Only headers with a string value are kept.
    val headers = bundle.getBundle("headers")?.let { headerBundle ->
      headerBundle.keySet()
        ?.mapNotNull { key -> headerBundle.getString(key)?.let { value -> key to value } }
        ?.toMap()
    } ?: emptyMap()

    options = WebViewOptions(
      bundle.getString("instanceId") ?: "",
      bundle.getString("url") ?: "",
      headers,
      bundle.getString("backgroundColor") ?: "",
      bundle.getBoolean("showCloseButton"),
      bundle.getString("closeButtonPosition") ?: "",
      bundle.getBoolean("showLoadingIndicator"),
      bundle.getString("loadingIndicatorColor") ?: "",
      bundle.getBoolean("javaScriptEnabled"),
      bundle.getBoolean("domStorageEnabled"),
      bundle.getBoolean("cacheEnabled"),
      bundle.getBoolean("incognito"),
      bundle.getBoolean("sharedCookiesEnabled"),
      bundle.getBoolean("androidBackGoesBack"),
      bundle.getStringArrayList("closeOnUrlPatterns") ?: emptyList(),
      bundle.getStringArrayList("blockedUrlPatterns") ?: emptyList(),
      bundle.getStringArrayList("externalUrlPatterns") ?: emptyList(),
      bundle.getStringArrayList("singleLoadUrlPatterns") ?: emptyList(),
      bundle.getBoolean("clearHistoryAfterFirstNonSingleLoad"),
      bundle.getString("messageHandlerName") ?: "",
      bundle.getStringArrayList("messageAllowedOrigins") ?: emptyList(),
      bundle.getLong("initialLoadTimeoutMs"),
    )
    // Set before the recreation check, so finishWithError and onDestroy can read it on that path.
    instanceId = options.instanceId
    startTimeMs = System.currentTimeMillis()

    // A recreated activity cannot report the original outcome, so it fails instead.
    if (savedInstanceState != null) {
      // Returns before urlPolicy, the container and the web view exist; finishWithError touches
      // none of them.
      finishWithError(
        "WEBVIEW_HOST_DESTROYED",
        "The web view was recreated before it could report an outcome.",
      )
      return
    }

    urlPolicy = UrlPolicy(
      options.blockedUrlPatterns,
      options.externalUrlPatterns,
      options.singleLoadUrlPatterns,
      options.closeOnUrlPatterns,
    )

    // A missing or unparsable color string makes parseColor throw; the default is used instead.
    val bgColor = parseColorOrDefault(Color.BLACK, options.backgroundColor)
    window.decorView.setBackgroundColor(bgColor)

    container = FrameLayout(this).apply { setBackgroundColor(bgColor) }
    setContentView(container)

    try {
      setUpWebView(bgColor)
    } catch (e: RuntimeException) {
      // Creating the web view can throw at runtime.
      Log.e("NativeWebView", "Failed to initialize the web view", e)
      finishWithError(
        "WEBVIEW_PRESENTATION_FAILED",
        e.message ?: "Failed to initialize the web view.",
      )
      return
    }

    if (options.showLoadingIndicator) {
      val bar = ProgressBar(this)
      bar.isIndeterminate = true
      bar.indeterminateTintList = ColorStateList.valueOf(
        parseColorOrDefault(Color.WHITE, options.loadingIndicatorColor),
      )
      loadingBar = bar
      container.addView(
        bar,
        FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT,
          Gravity.CENTER,
        ),
      )
    }

    if (options.showCloseButton) {
      val density = resources.displayMetrics.density
      // Sizes are in dp. At density 2.0 the button is 84 px and the margin is 32 px.
      val sizePx = (42 * density).toInt()
      val marginPx = (16 * density).toInt()

      // Any value other than "topLeft", including an empty one, places the button top-end.
      val isLeft = options.closeButtonPosition == "topLeft"

      val button = CloseButtonView(this)
      button.setOnClickListener { finishWithOutcome("closedByUser", "", "") }

      val lp = FrameLayout.LayoutParams(
        sizePx,
        sizePx,
        if (isLeft) Gravity.START or Gravity.TOP else Gravity.END or Gravity.TOP,
      )

      lp.topMargin = marginPx
      lp.marginStart = marginPx
      lp.marginEnd = marginPx

      container.addView(button, lp)

      // Apply the window insets to the button's margins.
      ViewCompat.setOnApplyWindowInsetsListener(button, MarginInsetsListener(marginPx))
    }

    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          val wv = webView
          // Navigates back only when the option is on and history exists. Otherwise back closes as
          // closedByUser.
          if (wv != null && options.androidBackGoesBack && wv.canGoBack()) {
            wv.goBack()
          } else {
            finishWithOutcome("closedByUser", "", "")
          }
        }
      },
    )

    // A weak reference, so the static holder does not keep a finished activity alive.
    NativeWebViewBridge.activityRef = WeakReference(this)

    if (UrlPolicy.isBlockedAtStart(options.url, urlPolicy.singleLoad)) {
      blockedAtStart.set(true)
    }

    // flush() persists cookies before the first request.
    if (options.sharedCookiesEnabled && !options.incognito) {
      CookieManager.getInstance().flush()
    }

    webView?.loadUrl(options.url, options.headers)

    // A timeout of zero or less, including an absent key (getLong gives 0), disables it.
    if (options.initialLoadTimeoutMs > 0) {
      container.postDelayed(timeoutRunnable, options.initialLoadTimeoutMs)
    }
  }

  private fun setUpWebView(bgColor: Int) {
    val wv = WebView(this)
    webView = wv

    wv.settings.apply {
      javaScriptEnabled = options.javaScriptEnabled
      // DOM storage (localStorage/sessionStorage).
      domStorageEnabled = options.domStorageEnabled
      // cacheEnabled=false → LOAD_NO_CACHE.
      cacheMode = if (options.cacheEnabled) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
      mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      mediaPlaybackRequiresUserGesture = false
      useWideViewPort = true
      loadWithOverviewMode = true
      // With multiple windows off, pages cannot open new windows.
      javaScriptCanOpenWindowsAutomatically = false
      setSupportMultipleWindows(false)
    }

    wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    wv.setBackgroundColor(bgColor)
    wv.overScrollMode = View.OVER_SCROLL_NEVER
    // The view stays invisible until revealWebView fades it to 1 over 150 ms. The matching
    // background colors hide the blank page meanwhile.
    wv.alpha = 0f

    // CookieManager is process-global.
    CookieManager.getInstance().apply {
      setAcceptCookie(true)
      // Third-party cookies are accepted except in incognito.
      setAcceptThirdPartyCookies(wv, !options.incognito)
    }

    if (options.incognito) {
      // These are process-wide and also affect other web views in the process.
      wv.clearCache(true)
      WebStorage.getInstance().deleteAllData()
    }

    // Install the JS bridge only when a message handler name is set.
    // The bridge adds a JavascriptInterface to the page, accessible as
    // `window.<messageHandlerName>`.
    if (options.messageHandlerName.isNotEmpty()) {
      val bridge = WebMessageBridge(
        instanceId, options.url, options.messageAllowedOrigins,
      )
      jsBridge = bridge
      wv.addJavascriptInterface(bridge, options.messageHandlerName)
    }

    wv.webViewClient = WebViewClientAdapter(this, 1)

    container.addView(
      wv,
      FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      ),
    )
  }

  /**
   * Reports a terminal outcome once.
   *
   * Writes extras to `setResult` before `finish()`, then dispatches the
   * outcome to the module if it is still alive.
   */
  fun finishWithOutcome(reason: String, url: String, matchedPattern: String) {
    // Close button, back, timeout, init failure and onDestroy all race to report. Only the first
    // caller writes a result; later calls return here without finishing again.
    if (!outcomeReported.compareAndSet(false, true)) return
    // Measured from the start of onCreate, not from when the page was shown.
    val durationMs = System.currentTimeMillis() - startTimeMs

    val result = Intent()
    result.putExtra("instanceId", instanceId)
    result.putExtra("reason", reason)
    result.putExtra("url", url)
    result.putExtra("matchedPattern", matchedPattern)
    result.putExtra("durationMs", durationMs)
    // The result must be set before finish() so the caller receives these extras. The module
    // dispatch follows finish(), so it still runs after the activity starts closing.
    setResult(RESULT_OK, result)
    finish()

    val module = NativeWebViewRegistry.moduleRef?.get()
    if (module == null) {
      Log.d("NativeWebView", "emit outcome: module is gone, event dropped")
      return
    }
    module.dispatchOutcome(
      instanceId, reason, url, matchedPattern, durationMs,
    )
  }

  /**
   * Reports a terminal error once.
   *
   * Writes error extras to `setResult` before `finish()`, then dispatches the
   * failure to the module if it is still alive.
   */
  fun finishWithError(errorCode: String, errorMessage: String) {
    // Shares the flag with finishWithOutcome, so an error and an outcome can never both be
    // reported.
    if (!outcomeReported.compareAndSet(false, true)) return

    val result = Intent()
    result.putExtra("instanceId", instanceId)
    result.putExtra("errorCode", errorCode)
    result.putExtra("errorMessage", errorMessage)
    setResult(RESULT_OK, result)
    finish()

    val module = NativeWebViewRegistry.moduleRef?.get()
    if (module == null) {
      Log.d("NativeWebView", "emit failure: module is gone, event dropped")
      return
    }
    module.dispatchFailure(instanceId, errorCode, errorMessage)
  }

  /**
   * Delivers [json] from the app to the page as a `message` event on `window` whose `data` is the JSON
   * text. Called on the UI thread through NativeWebViewBridge; without a web view it does nothing.
   */
  fun postMessage(json: String) {
    val wv = webView ?: return
    wv.evaluateJavascript(
      "window.dispatchEvent(new MessageEvent('message', { data: " + JSONObject.quote(json) + " }));",
      null,
    )
  }

  /** Closes the web view at the app's request; reported like the other closes, with reason `closedByJs`. */
  fun closeFromJs() {
    finishWithOutcome("closedByJs", "", "")
  }

  companion object {
    private const val EXTRA_OPTIONS = "com.norrebex.gamebooster.webview.OPTIONS"

    /** The intent that presents [opts]; onCreate reads the bundle back under the same keys. */
    fun buildWebViewIntent(activity: Activity, opts: WebViewOptions): Intent {
      val headers = Bundle()
      opts.headers.forEach { (key, value) -> headers.putString(key, value) }
      val bundle = Bundle().apply {
        putString("instanceId", opts.instanceId)
        putString("url", opts.url)
        putBundle("headers", headers)
        putString("backgroundColor", opts.backgroundColor)
        putBoolean("showCloseButton", opts.showCloseButton)
        putString("closeButtonPosition", opts.closeButtonPosition)
        putBoolean("showLoadingIndicator", opts.showLoadingIndicator)
        putString("loadingIndicatorColor", opts.loadingIndicatorColor)
        putBoolean("javaScriptEnabled", opts.javaScriptEnabled)
        putBoolean("domStorageEnabled", opts.domStorageEnabled)
        putBoolean("cacheEnabled", opts.cacheEnabled)
        putBoolean("incognito", opts.incognito)
        putBoolean("sharedCookiesEnabled", opts.sharedCookiesEnabled)
        putBoolean("androidBackGoesBack", opts.androidBackGoesBack)
        putStringArrayList("closeOnUrlPatterns", ArrayList(opts.closeOnUrlPatterns))
        putStringArrayList("blockedUrlPatterns", ArrayList(opts.blockedUrlPatterns))
        putStringArrayList("externalUrlPatterns", ArrayList(opts.externalUrlPatterns))
        putStringArrayList("singleLoadUrlPatterns", ArrayList(opts.singleLoadUrlPatterns))
        putBoolean("clearHistoryAfterFirstNonSingleLoad", opts.clearHistoryAfterFirstNonSingleLoad)
        putString("messageHandlerName", opts.messageHandlerName)
        putStringArrayList("messageAllowedOrigins", ArrayList(opts.messageAllowedOrigins))
        putLong("initialLoadTimeoutMs", opts.initialLoadTimeoutMs)
      }
      return Intent(activity, WebViewActivity::class.java).putExtra(EXTRA_OPTIONS, bundle)
    }

    /** Shows the web view once; hides the loading indicator and cancels the load timeout. */
    @JvmStatic
    fun revealWebView(activity: WebViewActivity, view: WebView) {
      // Later calls, for example from repeated page-finished callbacks, do nothing.
      if (activity.revealed) return
      activity.revealed = true
      activity.container.removeCallbacks(activity.timeoutRunnable)
      activity.loadingBar?.visibility = View.GONE
      view.animate().alpha(1f).setDuration(150).start()
    }

    private fun parseColorOrDefault(defaultColor: Int, s: String): Int =
      runCatching { Color.parseColor(s) }.getOrDefault(defaultColor)
  }

  override fun onDestroy() {
    // Reports a failure if no outcome was reported before the activity is destroyed.
    if (::instanceId.isInitialized) {
      // Reports only when nothing else did first. A normal finish has already set the flag, so it
      // gets no extra failure.
      if (outcomeReported.compareAndSet(false, true)) {
        val module = NativeWebViewRegistry.moduleRef?.get()
        if (module == null) {
          Log.d("NativeWebView", "emit failure: module is gone, event dropped")
        } else {
          module.dispatchFailure(
            instanceId,
            "WEBVIEW_HOST_DESTROYED",
            "The web view was destroyed before it could report an outcome.",
          )
        }
      }
    }
    // Early returns in onCreate can leave the container uninitialized.
    if (::container.isInitialized) {
      container.removeCallbacks(timeoutRunnable)
    }
    // Only clear the bridge if this instance is still the live one.
    if (NativeWebViewBridge.activityRef?.get() === this) {
      NativeWebViewBridge.activityRef = null
    }
    webView?.let { wv ->
      if (options.messageHandlerName.isNotEmpty()) {
        wv.removeJavascriptInterface(options.messageHandlerName)
      }
      wv.stopLoading()
      wv.setWebChromeClient(null)
      // A plain client stops the about:blank load below from calling back into this activity's
      // adapter.
      wv.webViewClient = WebViewClient()
      wv.loadUrl("about:blank")
      wv.clearHistory()
      (wv.parent as? ViewGroup)?.removeView(wv)
      wv.removeAllViews()
      wv.destroy()
    }
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    val wv = webView ?: return
    // pauseTimers() affects every web view in the process, so onResume must call resumeTimers() to
    // balance it.
    wv.onPause()
    wv.pauseTimers()
  }

  override fun onResume() {
    super.onResume()
    val wv = webView ?: return
    wv.onResume()
    wv.resumeTimers()
  }

}
