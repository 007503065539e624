package com.norrebex.gamebooster.turbomodule.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.ShadowSoftrouterService;
import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlin.jvm.JvmClassMappingKt;
import unnamed.KoinContext;
import unnamed.PingStatisticsStorage;
import unnamed.SessionService;

@RunWith(RobolectricTestRunner.class)
public class NativeSessionModuleTest {
    private NativeSessionModule session;
    private ServerSocket finalServer;

    @Before
    public void setUp() throws Exception {
        ShadowNativeCore.reset();
        session = AppHost.module("NativeSession");
        session.clearPendingSessions();
        // The app's session state outlives a test; a route session of an earlier test may have set it.
        session.clearStoredPingStatistics();
        SessionService state = KoinContext.koin.get(JvmClassMappingKt.getKotlinClass(SessionService.class), null, null);
        state.statisticsState.hadSimpleStatistics.setValue(false);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ShadowNativeCore.BACKEND);
        System.clearProperty(ShadowNativeCore.HOST_ADDRESS);
        if (finalServer != null) finalServer.close();
    }

    private static Object await(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return answer.get();
    }

    /** A session of app 7 through a final server listening on this machine, as the route client starts it. */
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
        assertEquals(0, SoftrouterService.init(session.getReactApplicationContext().getFilesDir().getPath()));
        assertEquals(0, ShadowSoftrouterService.startClient(7, 1));
    }

    @Test
    public void runningSessionStatisticsThenPendingQueue() throws Exception {
        assertFalse(session.hasActiveSession());
        startSession();
        assertTrue(session.hasActiveSession());

        ReadableMap stats = (ReadableMap) await(session::getLatestSessionStatistics);
        assertEquals(7, stats.getInt("app_id"));
        assertEquals(1, stats.getInt("pkts_sent"));
        assertEquals(1, stats.getInt("pkts_recvd"));
        assertEquals(0.0, stats.getDouble("ended_at"), 0);
        assertTrue((Double) await(session::getActiveSessionDuration) >= 0);

        assertEquals(true, await(session::savePendingSession));
        SoftrouterService.stopClient();
        assertFalse(session.hasActiveSession());
        assertEquals(true, await(session::savePendingSession));
        ReadableArray pending = session.getPendingSessions();
        assertEquals(2, pending.size());
        assertEquals(stats.getString("session_id"), pending.getMap(1).getString("session_id"));
        // The running session was stamped with the time it was saved.
        assertTrue(pending.getMap(0).getDouble("ended_at") >= stats.getDouble("started_at"));

        session.clearSessionStatistics();
        assertEquals("SESSION_STATISTICS_UNAVAILABLE",
                ((ReadableMap) await(session::getLatestSessionStatistics)).getMap("error").getString("code"));
        assertEquals(false, await(session::savePendingSession));
        assertEquals(0.0, await(session::getActiveSessionDuration));
        session.clearPendingSessions();
        assertEquals(0, session.getPendingSessions().size());
    }

    @Test
    public void storedPingStatisticsSkipInvalidEntriesAndClear() throws Exception {
        assertEquals(false, ((ReadableMap) await(session::getHadSimpleStatistics)).getBoolean("value"));
        assertEquals("[]", session.getStoredPingStatistics().getString("value"));
        synchronized (PingStatisticsStorage.lock) {
            PingStatisticsStorage.pings.add("{\"rtt\":12}");
            PingStatisticsStorage.pings.add("not json");
        }
        assertEquals("[{\"rtt\":12}]", session.getStoredPingStatistics().getString("value"));
        assertTrue(session.clearStoredPingStatistics().getBoolean("value"));
        assertEquals("[]", session.getStoredPingStatistics().getString("value"));
    }
}
