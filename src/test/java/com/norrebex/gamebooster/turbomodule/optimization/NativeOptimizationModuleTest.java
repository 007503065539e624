package com.norrebex.gamebooster.turbomodule.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.Utils;
import java.util.List;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeOptimizationModuleTest {
    private static final String DOCUMENT = "{\"applications\":[{\"id\":7,\"name\":\"Arena\",\"regions\":[{\"id\":0,\"name\":\"EU\"}],"
            + "\"final_servers\":[{\"id\":2,\"alias\":\"frankfurt\",\"name\":\"FRA\",\"address\":\"fra.example\",\"port\":443,\"ipv6\":true},"
            + "{\"id\":1,\"alias\":\"Amsterdam\",\"name\":\"AMS\",\"address\":\"ams.example\",\"port\":443,\"ipv6\":false},"
            + "{\"id\":3,\"alias\":\"berlin\",\"name\":\"BER\",\"address\":\"ber.example\",\"port\":443}]}],"
            + "\"initial_ping_rule\":{\"interval\":5},\"ping_rules\":{\"mobile\":{\"interval\":30},\"fixed\":{\"interval\":10}}}";

    private InitialDataBackend backend;
    private NativeOptimizationModule optimization;

    @Before
    public void setUp() throws Exception {
        ShadowNativeCore.reset();
        ShadowNativeCore.registerAccount("player@example.org", "s3cret");
        Utils.norrebexLogin("player@example.org", "s3cret", "hw", "cpu", "en", "", "Android 35", false);
        backend = new InitialDataBackend(DOCUMENT);
        System.setProperty(ShadowNativeCore.BACKEND, backend.url());
        optimization = AppHost.module("NativeOptimization");
    }

    @After
    public void tearDown() {
        System.clearProperty(ShadowNativeCore.BACKEND);
        backend.close();
    }

    private static Object await(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return answer.get();
    }

    private static String errorCode(ReadableMap result) {
        return result.hasKey("error") ? result.getMap("error").getString("code") : null;
    }

    @Test
    public void downloadReportsProgressThenServesCatalogueServersAndRules() throws Exception {
        backend.holdAfter(DOCUMENT.length() / 2);
        ReactContext context = optimization.getReactApplicationContext();
        int earlier = context.getEmittedJSEvents().size();
        AppHost.Answer download = new AppHost.Answer();
        optimization.downloadInitialData(5, download);
        int midway = -1;
        for (long end = System.currentTimeMillis() + 10_000; midway <= 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<ReactContext.JSEvent> events = context.getEmittedJSEvents();
            for (ReactContext.JSEvent e : events.subList(earlier, events.size())) {
                if (e.eventName.equals("onInitialDataLoadProgress")) midway = ((ReadableMap) e.data).getInt("progress");
            }
        }
        assertEquals(49, midway);
        backend.release();
        assertEquals((double) ShadowNativeCore.LOAD_OK, download.get());

        JSONArray apps = new JSONArray(optimization.getNorreBexApplications().getString("value"));
        assertEquals("Arena", apps.getJSONObject(0).getString("name"));
        assertEquals("[{\"id\":0,\"name\":\"EU\"}]", optimization.getAppRegions(7.9).getString("value"));
        assertEquals("[{\"id\":1,\"alias\":\"Amsterdam\",\"name\":\"AMS\"},{\"id\":3,\"alias\":\"berlin\",\"name\":\"BER\"},"
                + "{\"id\":2,\"alias\":\"frankfurt\",\"name\":\"FRA\"}]", optimization.getFinalServers(7).getString("value"));

        assertFalse(optimization.finalServerHasIPv6Route(2));
        optimization.setIPv6Enabled(true);
        assertTrue(optimization.finalServerHasIPv6Route(2));
        assertFalse(optimization.finalServerHasIPv6Route(1));

        assertEquals("{\"interval\":5}", optimization.getInitialPingRule().getString("value"));
        assertEquals("{\"interval\":30}", ((ReadableMap) await(a -> optimization.getPingRule(true, a))).getString("value"));
        assertEquals("{\"interval\":10}", ((ReadableMap) await(a -> optimization.getPingRule(false, a))).getString("value"));
    }

    @Test
    public void secondDownloadIsRefusedAndCancelStopsTheRunningOne() throws Exception {
        // Nothing to cancel yet: answered at once.
        assertNull(await(a -> optimization.cancelInitialDataDownload(a)));
        backend.holdAfter(10);
        AppHost.Answer first = new AppHost.Answer();
        optimization.downloadInitialData(5, first);
        while (backend.requests() == 0) Thread.sleep(10);
        ReadableMap second = (ReadableMap) await(a -> optimization.downloadInitialData(5, a));
        assertEquals("OPTIMIZATION_INITIAL_DATA_LOAD_ALREADY_IN_PROGRESS", errorCode(second));

        assertNull(await(a -> optimization.cancelInitialDataDownload(a)));
        assertEquals((double) ShadowNativeCore.LOAD_CANCELLED, first.get());
        assertEquals(1, backend.requests());
        assertEquals("OPTIMIZATION_FINAL_SERVERS_UNAVAILABLE", errorCode(optimization.getFinalServers(7)));
    }

    @Test
    public void withoutDataOrWithBadInputEachCallGivesItsError() throws Exception {
        assertEquals("OPTIMIZATION_INITIAL_DATA_LOAD_INVALID_PER_ENDPOINT_TIMEOUT",
                errorCode((ReadableMap) await(a -> optimization.downloadInitialData(-1, a))));
        assertEquals("OPTIMIZATION_INITIAL_DATA_LOAD_INVALID_PER_ENDPOINT_TIMEOUT",
                errorCode((ReadableMap) await(a -> optimization.downloadInitialData(Double.NaN, a))));
        assertEquals(0, backend.requests());
        assertEquals("OPTIMIZATION_APP_LIST_UNAVAILABLE", errorCode(optimization.getNorreBexApplications()));
        assertEquals("OPTIMIZATION_APP_REGIONS_UNAVAILABLE", errorCode(optimization.getAppRegions(7)));
        assertEquals("OPTIMIZATION_INITIAL_PING_RULE_UNAVAILABLE", errorCode(optimization.getInitialPingRule()));
        assertEquals("OPTIMIZATION_PING_RULE_UNAVAILABLE", errorCode((ReadableMap) await(a -> optimization.getPingRule(true, a))));

        await(a -> optimization.downloadInitialData(5, a));
        assertEquals("OPTIMIZATION_FINAL_SERVERS_UNAVAILABLE", errorCode(optimization.getFinalServers(8)));
    }

    @Test
    public void mobileIspSwitchIsWhatTheNextLoginReads() throws Exception {
        com.norrebex.gamebooster.turbomodule.auth.NativeAuthModule auth = AppHost.module("NativeAuth");
        optimization.setIsMobileISP(true);
        assertTrue(auth.getRepository().isMobile.invoke());
        optimization.setIsMobileISP(false);
        assertFalse(auth.getRepository().isMobile.invoke());
    }

    @Test
    public void appDataComesFromThePackageManager() throws Exception {
        String pkg = optimization.getReactApplicationContext().getPackageName();
        ReadableMap app = optimization.getAppData(pkg);
        assertEquals(pkg, app.getString("package"));
        assertTrue(app.getString("icon").startsWith("data:image/png;base64,"));
        assertEquals("OPTIMIZATION_APP_DATA_PACKAGE_NOT_FOUND", errorCode(optimization.getAppData("com.example.absent")));
    }
}
