package com.bradania.android.sdk;

import android.webkit.WebView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow that also keeps each web view a page was loaded into, so a test can reach the probe's view. */
@Implements(WebView.class)
public class ShadowProbeWebView extends ShadowWebView {
    public static final List<WebView> loaded = new CopyOnWriteArrayList<>();
    @RealObject private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (!loaded.contains(view)) loaded.add(view);
    }
}
