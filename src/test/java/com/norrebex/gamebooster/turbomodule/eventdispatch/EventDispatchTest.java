package com.norrebex.gamebooster.turbomodule.eventdispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.EventDispatchBackend;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.ShadowSoftrouterService;
import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.ReactNativeRuntime;

@RunWith(RobolectricTestRunner.class)
public class EventDispatchTest {
    private NativeEventDispatchModule module;
    private ServerSocket finalServer;

    @Before
    public void start() throws Exception {
        ShadowNativeCore.reset();
        // A fresh process: the React host (kept once per process) is built again for this test's application.
        ReactNativeRuntime.INSTANCE.setReactHost(null);
        module = AppHost.module("NativeEventDispatch");
    }

    @After
    public void stop() throws Exception {
        System.clearProperty(ShadowNativeCore.BACKEND);
        System.clearProperty(ShadowNativeCore.HOST_ADDRESS);
        if (finalServer != null) finalServer.close();
    }

    /** A route session of app 7 through a final server on this machine, so the core has ping figures. */
    private void startSession() throws Exception {
        finalServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(ShadowNativeCore.HOST_ADDRESS, "127.0.0.1");
        ShadowNativeCore.registerAccount("player@example.org", "s3cret");
        Utils.norrebexLogin("player@example.org", "s3cret", "hw", "cpu", "en", "", "Android 35", false);
        try (InitialDataBackend backend = new InitialDataBackend("{\"applications\":[{\"id\":7,\"final_servers\":"
                + "[{\"id\":1,\"alias\":\"local\",\"address\":\"game.example\",\"port\":" + finalServer.getLocalPort() + "}]}]}")) {
            System.setProperty(ShadowNativeCore.BACKEND, backend.url());
            assertEquals(ShadowNativeCore.LOAD_OK, Utils.norrebexLoad(5));
        }
        assertEquals(0, SoftrouterService.init(module.getReactApplicationContext().getFilesDir().getPath()));
        assertEquals(0, ShadowSoftrouterService.startClient(7, 1));
    }

    private ReadableMap send(String baseUrl, String path, String token, String payload) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        module.sendEventBatch(baseUrl, path, token, payload, answer);
        return (ReadableMap) answer.get();
    }

    private static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Waits (counted, up to 10 s) until Firebase has logged {@code start} {@code times} times. */
    private static void awaitLogged(String start, long times) throws InterruptedException {
        for (int waited = 0; logged("FirebaseAnalytics", start) < times; waited += 20) {
            if (waited > 10_000) throw new AssertionError(start + " not logged " + times + " times");
            Thread.sleep(20);
        }
    }

    @Test
    public void eventBatchIsPostedAsJsonWithTheBearerToken() throws Exception {
        try (EventDispatchBackend backend = new EventDispatchBackend()) {
            String payload = "{\"events\":[{\"name\":\"app_open\"}]}";
            assertTrue(send(backend.url() + "/", "/v1/events", "tok-1", payload).getBoolean("value"));
            EventDispatchBackend.Request request = backend.next(5);
            assertEquals("POST", request.method);
            assertEquals("/v1/events", request.path);
            assertEquals("application/json", request.contentType);
            assertEquals("Bearer tok-1", request.authorization);
            assertEquals(payload, request.body);
        }
    }

    @Test
    public void eventBatchReportsAnErrorStatusABadUrlAndAnUnreachableService() throws Exception {
        String closedUrl;
        try (EventDispatchBackend backend = new EventDispatchBackend()) {
            backend.answerWith(503);
            ReadableMap error = send(backend.url(), "/v1/events", "tok-1", "{}").getMap("error");
            assertEquals("EVENT_DISPATCH_RESPONSE_ERROR", error.getString("code"));
            assertTrue(error.getString("message").contains("503"));
            closedUrl = backend.url();
        }
        assertEquals("EVENT_DISPATCH_INVALID_URL",
                send("events.example", "/v1/events", "tok-1", "{}").getMap("error").getString("code"));
        assertEquals("EVENT_DISPATCH_REQUEST_FAILED",
                send(closedUrl, "/v1/events", "tok-1", "{}").getMap("error").getString("code"));
    }

    @Test
    public void engagedConnectionEventFiresAfterItsDelayWithItsFireTimeAndOnceKeysHoldAcrossFirings() throws Exception {
        try (EventDispatchBackend backend = new EventDispatchBackend()) {
            JSONObject config = new JSONObject()
                    .put("baseUrl", backend.url()).put("path", "/v1/events").put("authToken", "tok-2")
                    .put("eventPayload", "{\"events\":[{\"name\":\"engaged\",\"props\":{\"at\":\"__REPLACE_AT_FIRE_TIME__\"}}]}")
                    .put("delaySeconds", 1)
                    .put("analytics", new JSONArray().put(new JSONObject()
                            .put("firebaseEventName", "engaged_connection").put("adjustEventToken", "adj123")
                            .put("onceKey", "engaged-first").put("props", new JSONObject().put("plan", "free")))
                            .put(new JSONObject().put("firebaseEventName", "engaged_tick")));
            startSession();
            long before = System.currentTimeMillis();
            assertTrue(module.prepareEngagedConnectionEvent(config.toString()).getBoolean("value"));
            EventDispatchBackend.Request fired = backend.next(10);
            JSONObject props = new JSONObject(fired.body).getJSONArray("events").getJSONObject(0).getJSONObject("props");
            long firedAt = props.getLong("at");
            // The fire time is in seconds.
            assertTrue(firedAt >= (before + 1000) / 1000 && firedAt <= System.currentTimeMillis() / 1000);
            // The running session's ping figures, read from the native core when the event fires.
            assertTrue(props.getInt("ping_min") <= props.getInt("ping_avg") && props.getInt("ping_avg") <= props.getInt("ping_max"));
            assertEquals("Bearer tok-2", fired.authorization);
            awaitLogged("logEvent engaged_tick", 1);
            assertEquals(1, logged("FirebaseAnalytics", "logEvent engaged_connection"));
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("ping_avg="));
            assertEquals(1, logged("Adjust", "trackEvent AdjustEvent(token=adj123"));

            // Fired again: the payload goes out again, the once-keyed event does not.
            assertTrue(module.prepareEngagedConnectionEvent(config.put("delaySeconds", 0).toString()).getBoolean("value"));
            backend.next(10);
            awaitLogged("logEvent engaged_tick", 2);
            assertEquals(1, logged("FirebaseAnalytics", "logEvent engaged_connection"));
            assertEquals(1, logged("Adjust", "trackEvent AdjustEvent(token=adj123"));
        }
    }

    @Test
    public void engagedConnectionRefusesABadConfigAndCancelStopsAPendingOne() throws Exception {
        assertEquals("EVENT_DISPATCH_INVALID_CONFIG",
                module.prepareEngagedConnectionEvent("{baseUrl:").getMap("error").getString("code"));
        assertEquals("EVENT_DISPATCH_INVALID_CONFIG",
                module.prepareEngagedConnectionEvent("{\"baseUrl\":\"http://127.0.0.1:9\",\"path\":\"/e\"}")
                        .getMap("error").getString("code"));
        try (EventDispatchBackend backend = new EventDispatchBackend()) {
            String config = new JSONObject().put("baseUrl", backend.url()).put("path", "/v1/events")
                    .put("authToken", "tok-3").put("eventPayload", "{\"events\":[]}").put("delaySeconds", 1).toString();
            assertTrue(module.prepareEngagedConnectionEvent(config).getBoolean("value"));
            module.cancelEngagedConnectionEvent();
            assertNull(backend.next(3));
        }
    }
}
