package unnamed;

import android.webkit.WebView;

/**
 * Destroys a released bridge's web view. {@link NativeBridgeWebView#release()} posts it with a delay
 * and clears its own reference right after, so the view is taken here when the task is made.
 */
public final class DelayedRetry implements Runnable {
    public final WebView webView;

    public DelayedRetry(NativeBridgeWebView bridge) {
        this.webView = bridge.webView;
    }

    @Override
    public void run() {
        if (this.webView != null) {
            this.webView.destroy();
        }
    }
}
