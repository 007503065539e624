package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Holds a native bridge's web view weakly, so the bridge does not keep a destroyed view alive. A holder
 * of null marks a bridge whose view is gone.
 */
public final class WebViewHolder extends WeakReference<WebView> {
    public WebViewHolder(WebView webView) {
        super(webView);
    }
}
