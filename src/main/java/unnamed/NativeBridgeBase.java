package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A bridge between native code and a page in a web view. Subclasses create the web view in
 * {@link #initialize()} and put it in {@link #holder}; {@link #release()} drops it. The web view client
 * clears the holder when the view's renderer dies, after which the bridge has no view.
 */
public abstract class NativeBridgeBase {
    /** The session this bridge belongs to. */
    public final String sessionId;
    public int state;
    public WebViewHolder holder = new WebViewHolder(null);

    public NativeBridgeBase(String sessionId, int state) {
        this.sessionId = sessionId;
        this.state = state;
    }

    /** The bridge's web view, or null once it was released or its renderer died. */
    public final WebView getWebView() {
        return this.holder.get();
    }

    public abstract void initialize();

    /** Answers request with the entries of requestParams, through {@link #sendResponse}. */
    public abstract void handle(NativeRequest2 request, RequestParams requestParams);

    /**
     * Delivers response to the page as a {@code message} event on {@code window} whose {@code data} is
     * the JSON text. Without a web view the response is dropped.
     */
    public void sendResponse(NativeRequest2 request, RequestParams requestParams, JSONObject response) {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.evaluateJavascript("window.dispatchEvent(new MessageEvent('message', { data: " + JSONObject.quote(response.toString()) + " }));", null);
    }

    /** Drops the web view; the bridge has none afterwards. */
    public void release() {
        this.holder.clear();
    }
}
