package com.norrebex.gamebooster.turbomodule.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.norrebex.gamebooster.AppHost;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import unnamed.WebMessageBridge;

@RunWith(RobolectricTestRunner.class)
public class NativeWebViewModuleTest {

    private static WritableArray list(String... items) {
        WritableArray a = Arguments.createArray();
        for (String s : items) a.pushString(s);
        return a;
    }

    /** The options the JavaScript side sends (every field, as codegen does). */
    private static WritableMap options(String id, String url) {
        WritableMap o = Arguments.createMap();
        o.putString("instanceId", id);
        o.putString("url", url);
        o.putString("headersJson", "{\"X-Token\":\"t1\"}");
        o.putString("backgroundColor", "#000000");
        o.putBoolean("showCloseButton", true);
        o.putString("closeButtonPosition", "topLeft");
        o.putBoolean("showLoadingIndicator", true);
        o.putString("loadingIndicatorColor", "#ffffff");
        o.putBoolean("javaScriptEnabled", true);
        o.putBoolean("domStorageEnabled", true);
        o.putBoolean("cacheEnabled", true);
        o.putBoolean("incognito", false);
        o.putBoolean("sharedCookiesEnabled", false);
        o.putBoolean("androidBackGoesBack", true);
        o.putArray("closeOnUrlPatterns", list("/done"));
        o.putArray("blockedUrlPatterns", list("ads."));
        o.putArray("externalUrlPatterns", list());
        o.putArray("singleLoadUrlPatterns", list("/checkout"));
        o.putBoolean("clearHistoryAfterFirstNonSingleLoad", false);
        o.putString("messageHandlerName", "NativeBridge");
        o.putArray("messageAllowedOrigins", list("http://127.0.0.1"));
        o.putDouble("initialLoadTimeoutMs", 0);
        return o;
    }

    /** Starts the activity the module asked for, as Android would from the started intent. */
    private static ActivityController<WebViewActivity> present(NativeWebViewModule module) {
        Activity host = module.getReactApplicationContext().getCurrentActivity();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("openWebView started no activity", started);
        return Robolectric.buildActivity(WebViewActivity.class, started).setup();
    }

    private static WebView webView(Activity activity) {
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof WebView) return (WebView) v;
        }
        throw new AssertionError("no WebView");
    }

    private static boolean navigate(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, request(url));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            @Override public int getErrorCode() { return code; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    /** Opens the page with its URL and headers and resolves with the close reason when a close pattern is reached. */
    @Test
    public void openWebViewResolvesWithCloseReason() throws Exception {
        NativeWebViewModule module = AppHost.module("NativeWebView");
        AppHost.Answer answer = new AppHost.Answer();
        module.openWebView(options("w1", "http://127.0.0.1:9/start"), answer);
        WebViewActivity activity = present(module).get();
        WebView view = webView(activity);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("http://127.0.0.1:9/start", shadow.getLastLoadedUrl());
        assertEquals("t1", shadow.getLastAdditionalHttpHeaders().get("X-Token"));

        assertTrue(navigate(view, "http://127.0.0.1:9/DONE?ok=1"));
        ReadableMap outcome = (ReadableMap) answer.get();
        assertEquals("closePatternMatched", outcome.getString("reason"));
        assertEquals("http://127.0.0.1:9/DONE?ok=1", outcome.getString("url"));
        assertEquals("/done", outcome.getString("matchedPattern"));
        assertTrue(outcome.getDouble("durationMs") >= 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * Blocked URLs never load; a single-load start URL may not load again; commands for an unknown
     * instance id are ignored; a second open while one is presented and an empty URL resolve errors.
     */
    @Test
    public void urlRulesAndInstanceIds() throws Exception {
        NativeWebViewModule module = AppHost.module("NativeWebView");
        AppHost.Answer answer = new AppHost.Answer();
        module.openWebView(options("w2", "http://127.0.0.1:9/checkout"), answer);
        WebViewActivity activity = present(module).get();
        WebView view = webView(activity);

        assertTrue(navigate(view, "http://ads.example.invalid/x"));
        assertTrue(navigate(view, "http://127.0.0.1:9/checkout?again"));
        assertFalse(navigate(view, "http://127.0.0.1:9/other"));

        AppHost.Answer second = new AppHost.Answer();
        module.openWebView(options("w3", "http://127.0.0.1:9/"), second);
        assertEquals("WEBVIEW_ALREADY_PRESENTED", ((ReadableMap) second.get()).getMap("error").getString("code"));
        AppHost.Answer empty = new AppHost.Answer();
        module.openWebView(options("w4", ""), empty);
        assertEquals("WEBVIEW_INVALID_URL", ((ReadableMap) empty.get()).getMap("error").getString("code"));

        module.closeWebView("unknown");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        module.postMessageToWebView("w2", "{\"a\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\\\"a\\\":1"));

        module.closeWebView("w2");
        ReadableMap outcome = (ReadableMap) answer.get();
        assertEquals("closedByJs", outcome.getString("reason"));
    }

    /**
     * Navigation, bridge messages (only from an allowed origin) and errors after the reveal reach
     * JavaScript as events; an error before the reveal ends the presentation with WEBVIEW_INITIAL_LOAD_FAILED.
     */
    @Test
    public void pageEventsReachJavaScript() throws Exception {
        NativeWebViewModule module = AppHost.module("NativeWebView");
        List<Object[]> events = new ArrayList<>();
        module.setEventEmitterCallback((name, params) -> events.add(new Object[] {name, params}));

        AppHost.Answer answer = new AppHost.Answer();
        module.openWebView(options("w5", "http://127.0.0.1/page"), answer);
        WebView view = webView(present(module).get());
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebMessageBridge bridge = (WebMessageBridge) shadowOf(view).getJavascriptInterface("NativeBridge");
        client.onPageFinished(view, "http://127.0.0.1/page");
        bridge.postMessage("{\"hello\":1}");
        bridge.currentUrl = "http://127.0.0.1:8080/other";
        bridge.postMessage("{\"dropped\":1}");
        client.onReceivedError(view, request("http://127.0.0.1/page"), error(-2, "host lookup"));

        assertEquals(3, events.size());
        assertEquals("onWebViewNavigation", events.get(0)[0]);
        assertEquals("http://127.0.0.1/page", ((ReadableMap) events.get(0)[1]).getString("url"));
        assertEquals("onWebViewMessage", events.get(1)[0]);
        assertEquals("{\"hello\":1}", ((ReadableMap) events.get(1)[1]).getString("body"));
        assertEquals("onWebViewError", events.get(2)[0]);
        assertEquals(-2, ((ReadableMap) events.get(2)[1]).getInt("code"));
        module.closeWebView("w5");
        answer.get();

        AppHost.Answer failed = new AppHost.Answer();
        module.openWebView(options("w6", "http://127.0.0.1/page"), failed);
        WebView view2 = webView(present(module).get());
        shadowOf(view2).getWebViewClient().onReceivedError(view2, request("http://127.0.0.1/page"), error(-2, "host lookup"));
        assertEquals("WEBVIEW_INITIAL_LOAD_FAILED", ((ReadableMap) failed.get()).getMap("error").getString("code"));
    }
}
