// Stand-in for AppLovin SafeDK's UnityAdsNetworkBridge: makes the wrapped WebView call, nothing more.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public final class UnityAdsNetworkBridge {
    private UnityAdsNetworkBridge() {
    }

    public static void webviewAddJavascriptInterface(WebView webView, Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public static void webviewLoadData(WebView webView, String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }
}
