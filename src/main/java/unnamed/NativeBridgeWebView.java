/*
 * Native bridge backed by an Android WebView with JavaScript on and content and file access off.
 * initialize creates the view, its client and holder, then records a start time; release later
 * posts a DelayedRetry and drops the view. handle answers a request that has no parameters with an
 * empty JSON object.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class NativeBridgeWebView extends NativeBridgeBase {
    public WebView webView;
    /**
     * Null until initialize reaches its end; release then treats the elapsed time as the full 4000
     * ms.
     */
    public Long startTimeNanos = null;
    public final Map extras;

    public NativeBridgeWebView(String str, Map extras) {
        super(str, 0);
        this.extras = extras;
    }

    @Override
    public void handle(NativeRequest2 nativeRequest, RequestParams requestParams) {
        JSONObject response = new JSONObject();
        Map readOnly = Collections.unmodifiableMap(requestParams.params);
        Iterator iterator = readOnly.keySet().iterator();
        // No entry type is supported here: any present entry fails with a cast error.
        if (iterator.hasNext()) {
            readOnly.get((String) iterator.next()).getClass();
            throw new ClassCastException();
        }
        sendResponse(nativeRequest, requestParams, response);
    }

    @Override
    public void initialize() {
        WebView webView = new WebView(InputStreamDecoder.instance.context);
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowContentAccess(false);
        this.webView.getSettings().setAllowFileAccess(false);
        // Kind 2 makes the client detach this bridge when its renderer process dies.
        this.webView.setWebViewClient(new WebViewClientAdapter(this, 2));
        this.holder = new WebViewHolder(this.webView);
        WebView webView2 = this.webView;
        String str = null;
        if (webView2 != null && !TextUtils.isEmpty(str)) {
            try {
                webView2.evaluateJavascript(str, null);
            } catch (IllegalStateException e) {
                webView2.loadUrl("javascript: " + str);
            }
        }
        Iterator iterator = this.extras.keySet().iterator();
        if (iterator.hasNext()) {
            this.extras.get((String) iterator.next()).getClass();
            throw new ClassCastException();
        }
        // Set last, so a failure earlier in initialize leaves it null.
        this.startTimeNanos = Long.valueOf(System.nanoTime());
    }

    @Override
    public void release() {
        long millis;
        super.release();
        if (this.startTimeNanos == null) {
            millis = 4000;
        } else {
            millis = TimeUnit.MILLISECONDS.convert(System.nanoTime() - this.startTimeNanos.longValue(), TimeUnit.NANOSECONDS);
        }
        // The delay tops the time since initialize up to 4000 ms, but is at least 2000 ms:
        // released after 1500 ms gives max(2500, 2000) = 2500, after 3000 ms gives 2000. new
        // Handler() binds to the calling thread's looper, so release must run on a looper thread.
        new Handler().postDelayed(new DelayedRetry(this), Math.max(4000 - millis, 2000));
        this.webView = null;
    }
}
