package unnamed

/**
 * The options of one in-app web view presentation, built by `NativeWebViewModule.openWebView` from the
 * JS options and rebuilt by `WebViewActivity` from the intent bundle. Fields are plain JVM fields, so
 * the Java web view client reads them directly.
 */
data class WebViewOptions(
    @JvmField val instanceId: String,
    @JvmField val url: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val backgroundColor: String,
    @JvmField val showCloseButton: Boolean,
    @JvmField val closeButtonPosition: String,
    @JvmField val showLoadingIndicator: Boolean,
    @JvmField val loadingIndicatorColor: String,
    @JvmField val javaScriptEnabled: Boolean,
    @JvmField val domStorageEnabled: Boolean,
    @JvmField val cacheEnabled: Boolean,
    @JvmField val incognito: Boolean,
    @JvmField val sharedCookiesEnabled: Boolean,
    @JvmField val androidBackGoesBack: Boolean,
    @JvmField val closeOnUrlPatterns: List<String>,
    @JvmField val blockedUrlPatterns: List<String>,
    @JvmField val externalUrlPatterns: List<String>,
    @JvmField val singleLoadUrlPatterns: List<String>,
    @JvmField val clearHistoryAfterFirstNonSingleLoad: Boolean,
    @JvmField val messageHandlerName: String,
    @JvmField val messageAllowedOrigins: List<String>,
    @JvmField val initialLoadTimeoutMs: Long,
)
