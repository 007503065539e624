package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/** A React Native web view that reports its events to JS. */
public class EventEmittingWebView extends WebView {
    public EventEmittingWebView(Context context) {
        super(context);
    }

    /**
     * Sends event to JS as an event of the view it names. webView gives the React context; outside one
     * (no JS to receive it) the event is dropped.
     */
    public void emitEvent(WebView webView, WebViewEvent event) {
        Context context = webView.getContext();
        if (context instanceof ReactContext) {
            ((ReactContext) context).getJSModule(RCTEventEmitter.class).receiveEvent(event.viewTag, event.getEventName(), event.data);
        }
    }
}
