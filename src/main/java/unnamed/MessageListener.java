package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageListener {
    /**
     * Receives the sender's origin and whether the message came from the main frame.
     */
    void onPostMessage(WebView view, pr2 port, Uri sourceOrigin, boolean isMainFrame, wA0 frame);
}
