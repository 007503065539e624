package com.bradania.android.sdk;

import com.norrebex.gamebooster.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import com.bradania.android.sdk.Public.Model.YouTubeTestResult;
import com.bradania.android.sdk.Public.YouTubeTestListener;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import unnamed.ResultBridge;
import unnamed.SdkRuntime;

/**
 * The YouTube test from BradaniaSDK.startYoutubeTest. A Robolectric web view loads nothing and runs no
 * JavaScript: the tests check the page address (the setting's loopback host), and either play the
 * page's part by calling its JavaScript bridge, or let the probe time out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProbeWebView.class)
public class YouTubeTestTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    private final YouTubeTestListener listener = new YouTubeTestListener() {
        public void onResult(YouTubeTestResult result) { outcomes.add(result); }
        public void onError(String message) { outcomes.add(message); }
    };
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        ShadowProbeWebView.loaded.clear();
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
    }

    @After
    public void tearDown() throws Exception {
        Thread test = SdkRuntime.youtubeThread;
        if (test != null) {
            test.interrupt();
            test.join(10_000);
        }
        System.clearProperty("bradania.sdk.baseUrl");
        server.close();
    }

    /**
     * The page opens on the loopback host; once the page, then the probe's script, report through
     * the bridge (as their JavaScript would), the listener gets the script's result with the load
     * time and the domains the page loaded from, and the web view is destroyed.
     */
    @Test
    public void resultReportedThroughTheBridge() throws Exception {
        BradaniaSDK.startYoutubeTest(ctx, listener);
        AppHost.await(() -> !ShadowProbeWebView.loaded.isEmpty(), 10_000);
        WebView view = ShadowProbeWebView.loaded.get(0);
        ShadowWebView page = shadowOf(view);
        assertEquals(server.baseUrl + "/YoutubeVideoTestAndroid.html?v=kTJczUoc26U", page.getLastLoadedUrl());

        // The engine's part: the page starts, loads one resource and finishes; the probe then asks the page for its timings.
        String url = page.getLastLoadedUrl();
        page.getWebViewClient().onPageStarted(view, url, null);
        page.getWebViewClient().onLoadResource(view, server.baseUrl + "/player.js");
        page.getWebViewClient().onPageFinished(view, url);
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));

        ResultBridge bridge = (ResultBridge) page.getJavascriptInterface("SPEEDCHECKEROBJECT");
        bridge.SetResult("|TTFB=20");
        AppHost.await(() -> page.getLastEvaluatedJavascript() != null, 5_000);
        bridge.SetResult("videoStart=350");
        // Collecting each SIM's cell state may wait up to 3 s per blocking telephony query.
        AppHost.await(() -> !outcomes.isEmpty(), 15_000);

        String result = ((YouTubeTestResult) outcomes.get(0)).getResult();
        assertTrue(result, result.matches("videoStart=350\\|fullyLoaded=\\d+\\|domains=127\\.0\\.0\\.1:127\\.0\\.0\\.1"));
        AppHost.await(() -> page.wasDestroyCalled(), 5_000);
    }

    /**
     * While a test runs a second one is refused; a page that never reports ends the test in onError
     * after the command's 15 s wait, and its thread is over, so a new test may start.
     */
    @Test
    public void silentPageTimesOutAndOneTestAtATime() throws Exception {
        BradaniaSDK.startYoutubeTest(ctx, listener);
        BradaniaSDK.startYoutubeTest(ctx, listener);
        assertEquals(List.of("The previous task is not completed. Closing... Please, wait and start the new test later."), outcomes);

        AppHost.await(() -> outcomes.size() == 2, 19_000);
        assertEquals("Error during the test", outcomes.get(1));
        AppHost.await(() -> SdkRuntime.youtubeThread.getState() == Thread.State.TERMINATED, 1_000);
    }
}
