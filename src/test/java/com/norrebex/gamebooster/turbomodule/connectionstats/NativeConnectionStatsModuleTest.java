package com.norrebex.gamebooster.turbomodule.connectionstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.ShadowSoftrouterService;
import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;
import com.norrebex.gamebooster.testserver.TcpListener;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeConnectionStatsModuleTest {
    private NativeConnectionStatsModule module;

    @Before
    public void setUp() throws Exception {
        module = AppHost.module("NativeConnectionStats");
        // A fresh core, set up as the app's native init does (data directory, RTT endpoint).
        ShadowNativeCore.reset();
        SoftrouterService.init(Files.createTempDirectory("norrebex").toString());
        Utils.setRttStatEndpoint("https://report.mobile.example:9004/insert");
        // Every host the core measures is this machine.
        System.setProperty(ShadowNativeCore.HOST_ADDRESS, "127.0.0.1");
    }

    @After
    public void tearDown() {
        SoftrouterService.stopClient();
        module.setRttStatEnabled(false);
        System.clearProperty(ShadowNativeCore.HOST_ADDRESS);
    }

    private ReadableMap await(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return (ReadableMap) answer.get();
    }

    // The listener counts a connection once its thread has accepted it.
    private static int accepted(TcpListener listener) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 2000; listener.connections() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        return listener.connections();
    }

    @Test
    public void lastRttIsMeasuredOnlyWhileEnabled() throws Exception {
        try (TcpListener endpoint = new TcpListener(9004)) {
            assertEquals("CONNECTION_STATS_LAST_RTT_STAT_UNAVAILABLE",
                    await(module::getLastRttStat).getMap("error").getString("code"));

            module.setRttStatEnabled(true);
            JSONObject stat = new JSONObject(await(module::getLastRttStat).getString("value"));
            assertEquals("127.0.0.1", stat.getString("address"));
            assertEquals(9004, stat.getInt("port"));
            assertTrue(stat.getInt("rtt") >= 0);
            assertEquals(1, accepted(endpoint));

            module.setRttStatEnabled(false);
            assertEquals("CONNECTION_STATS_LAST_RTT_STAT_UNAVAILABLE",
                    await(module::getLastRttStat).getMap("error").getString("code"));
        }
    }

    @Test
    public void connectionTableShowsTheRunningRouteOnly() throws Exception {
        try (TcpListener finalServer = new TcpListener(0)) {
            ShadowNativeCore.registerAccount("player@example.org", "s3cret");
            Utils.norrebexLogin("player@example.org", "s3cret", "hw", "cpu", "en", "", "Android 35", false);
            String document = "{\"applications\":[{\"id\":7,\"final_servers\":[{\"id\":1,\"alias\":\"ams\",\"name\":\"AMS\","
                    + "\"address\":\"ams.example\",\"port\":" + finalServer.port() + ",\"city\":\"Amsterdam\",\"country\":\"NL\"}]}]}";
            try (InitialDataBackend backend = new InitialDataBackend(document)) {
                System.setProperty(ShadowNativeCore.BACKEND, backend.url());
                assertEquals(ShadowNativeCore.LOAD_OK, Utils.norrebexLoad(5));
            } finally {
                System.clearProperty(ShadowNativeCore.BACKEND);
            }
            assertEquals("0", await(module::getAllConnectionsCount).getString("value"));
            assertEquals("[]", await(module::getAllConnections).getString("value"));

            assertEquals(0, ShadowSoftrouterService.startClient(7, 1));
            assertEquals("1", await(module::getAllConnectionsCount).getString("value"));
            JSONObject connection = new JSONArray(await(module::getAllConnections).getString("value")).getJSONObject(0);
            assertEquals(1, connection.getInt("fs_id"));
            JSONObject bridge = connection.getJSONArray("bridges").getJSONObject(0);
            assertEquals("127.0.0.1", bridge.getString("address"));
            assertEquals(finalServer.port(), bridge.getInt("port"));
            assertTrue(bridge.getInt("last_rtt") >= 0);
            assertEquals(1, accepted(finalServer));

            SoftrouterService.stopClient();
            assertEquals("0", await(module::getAllConnectionsCount).getString("value"));
        }
    }
}
