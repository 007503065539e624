package unnamed;

import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.norrebex.gamebooster.turbomodule.webview.NativeWebViewModule;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WebMessageBridge {
    public final String viewId;
    /**
     * Volatile so that a postMessage call on the WebView's bridge thread sees the latest assigned
     * URL.
     */
    public volatile String currentUrl;
    public final Set allowedOrigins;

    public WebMessageBridge(String viewId, String url, List allowedOrigins) {
        this.viewId = viewId;
        this.currentUrl = url;
        ArrayList arrayList = new ArrayList<>();
        for (String origin : (List<String>) allowedOrigins) {
            String str = normalizeOrigin(origin);
            if (str == null) {
                // Entries that do not parse are still accepted if they look like an origin
                if (!StringsKt.contains(origin, "://", false)) {
                    origin = null;
                }
                if (origin != null) {
                    String lowerCase = origin.toLowerCase(Locale.ROOT);
                    str = StringsKt.trimEnd(lowerCase, new char[]{'/'});
                } else {
                    str = null;
                }
            }
            if (str != null) {
                arrayList.add(str);
            }
        }
        Set mutableSet = CollectionsKt.toMutableSet(arrayList);
        // If nothing survived, the starting URL's origin is the sole entry; if that also fails,
        // the set stays empty and every message is dropped.
        if (mutableSet.isEmpty()) {
            String str2 = normalizeOrigin(url);
            if (str2 != null) {
                mutableSet.add(str2);
            }
        }
        this.allowedOrigins = mutableSet;
    }

    public static String normalizeOrigin(String url) {
        if (url.length() != 0) {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Throwable e) {
                uri = null;
            }
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    Locale locale = Locale.ROOT;
                    String lowerScheme = scheme.toLowerCase(locale);
                    String host = uri.getHost();
                    if (host != null) {
                        String lowerHost = host.toLowerCase(locale);
                        int port = uri.getPort();
                        return port == -1 ? lowerScheme + "://" + lowerHost : lowerScheme + "://" + lowerHost + ":" + port;
                    }
                }
            }
        }
        return null;
    }

    @JavascriptInterface
    public final void postMessage(String body) {
        // The origin is taken from the page's current URL, not from anything in the message body.
        String origin = normalizeOrigin(this.currentUrl);
        if (origin != null && this.allowedOrigins.contains(origin)) {
            String viewId = this.viewId;
            Reference moduleRef = NativeWebViewRegistry.moduleRef;
            NativeWebViewModule module;
            // The module is held through a Reference and may already be cleared, in which case the
            // message is logged and dropped.
            if (moduleRef != null) {
                module = (NativeWebViewModule) moduleRef.get();
            } else {
                module = null;
            }
            if (module == null) {
                Log.d("NativeWebView", "emit message: module is gone, event dropped");
                return;
            }
            module.dispatchMessage(viewId, body);
            return;
        }
        io.sentry.android.core.SentryLogcatAdapter.w("NativeWebView", "Dropped a bridge message from a disallowed origin: " + origin);
    }
}
