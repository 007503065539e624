package com.bradania.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.bradania.android.sdk.testserver.UdpSink;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;
import unnamed.BackupLogEntry;
import unnamed.ModuleRefHolder;
import unnamed.WifiSpeedTester;

/**
 * The Wi-Fi speed test from BradaniaSDK.WifiSpeedTest: the DHCP gateway is 127.0.0.3, where a UDP
 * sink on the flood's port 5000 counts what arrives; the /logw upload goes to the local SpeedTestServer.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTestTest {
    private static final String BSSID = "02:00:00:00:00:01";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private volatile WifiSpeedTestResult result;
    private SpeedTestServer server;
    private UdpSink sink;

    @Before
    public void setUp() throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.ssdpAddress", server.ssdpAddress);
        sink = new UdpSink("127.0.0.3", 5000);
        setTransport(NetworkCapabilities.TRANSPORT_WIFI);
        WifiManager wm = ctx.getSystemService(WifiManager.class);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID(BSSID);
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setRssi(-55);
        shadowOf(wifi).setLinkSpeed(100000);
        shadowOf(wifi).setFrequency(2437);
        shadowOf(wm).setConnectionInfo(wifi);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0300007F; // 127.0.0.3, first octet in the lowest byte
        shadowOf(wm).setDhcpInfo(dhcp);
        shadowOf(wm).setScanResults(List.of(ShadowScanResult.newInstance("home", BSSID, "[WPA2-PSK-CCMP]", -55, 2437)));

        BradaniaSDK.WifiSpeedTest.setOnWifiSpeedTestListener(new WifiSpeedTestListener() {
            public void onTestStarted() { events.add("started"); }
            public void onPingStarted() { events.add("pingStarted"); }
            public void onPingFinished(int routerLatency) { events.add("pingFinished"); }
            public void onTestProgress(int progress, double speedMbs, double transferredMb) { events.add("progress"); }
            public void onTestFinished(WifiSpeedTestResult result) { events.add("finished"); WifiSpeedTestTest.this.result = result; }
            public void onTestInterrupted(WifiSpeedTestError error) { events.add("interrupted " + error.code); }
            public void onTestFatalError(WifiSpeedTestError error) { events.add("fatal " + error.code); }
            public void onTestWarning(WifiSpeedTestError error) { events.add("warning " + error.code); }
        });
    }

    private void setTransport(int transport) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.ssdpAddress");
        ModuleRefHolder.wifiListener = null;
        sink.close();
        server.close();
    }

    /** Idles the main looper and moves the Android clock on with real time, which the test's timing reads. */
    private void await(BooleanSupplier done, long ms) throws Exception {
        long last = System.currentTimeMillis();
        long end = last + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out after " + events);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** A 3 s test floods the gateway, reports progress and a result measured on the bytes sent, and uploads the log to /logw. */
    @Test
    public void wifiTestMeasuresTheFloodAndUploadsTheLog() throws Exception {
        BradaniaSDK.WifiSpeedTest.startTest(ctx, 3);
        await(() -> events.contains("finished"), 15_000);
        assertEquals(List.of("started", "pingStarted", "pingFinished"), events.subList(0, 3));
        assertTrue(events.contains("progress"));
        assertTrue(result.getSpeed() > 0);
        assertTrue(result.getTransferredMb() > 0 && sink.bytes.get() > 0);
        assertEquals(2437, result.getFrequency());

        await(() -> !server.logPosts.getOrDefault("/logw", List.of()).isEmpty(), 20_000);
        JSONObject log = new JSONObject(server.logPosts.get("/logw").get(0));
        assertEquals(BSSID, log.getString("BSSID"));
        assertTrue(log.getString("TestResult").contains("frequency=2437"));
    }

    /**
     * Off Wi-Fi the test fails at once with code 2; interruptTest during the flood ends it with code 4,
     * without a result or log. A log the /logw host refuses is tried four times, then kept as a logW row.
     */
    @Test
    public void offWifiIsFatalAndInterruptStopsTheFlood() throws Exception {
        setTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        BradaniaSDK.WifiSpeedTest.startTest(ctx);
        await(() -> events.contains("fatal 2"), 5_000);
        assertEquals(List.of("started", "fatal 2"), events);

        events.clear();
        setTransport(NetworkCapabilities.TRANSPORT_WIFI);
        BradaniaSDK.WifiSpeedTest.startTest(ctx, 30);
        await(() -> events.contains("progress"), 10_000);
        BradaniaSDK.WifiSpeedTest.interruptTest();
        await(() -> events.contains("interrupted 4"), 3_000);
        // The cancelled test ends the active-test state that it began.
        List<String> activeTest = new ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (sent.getAction() != null && sent.getAction().contains("ACTIVE_TEST")) activeTest.add(sent.getAction());
        }
        assertEquals("com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION", activeTest.get(activeTest.size() - 1));
        Thread.sleep(300);
        long sunk = sink.bytes.get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains("finished"));
        assertEquals(sunk, sink.bytes.get());
        assertFalse(server.logPosts.containsKey("/logw"));

        server.logStatus = 500;
        // The database outlives a test's application: count the rows this call adds.
        int before = AppDatabase.getInstance(ctx).getMeasurementDao().getAll().size();
        WifiSpeedTester.sendLogWithRetry(ctx, new JSONObject().put("Pings", "1.0"), 0);
        assertEquals(4, server.logPosts.get("/logw").size());
        List<BackupLogEntry> rows = AppDatabase.getInstance(ctx).getMeasurementDao().getAll();
        assertEquals(before + 1, rows.size());
        BackupLogEntry row = rows.get(rows.size() - 1);
        assertEquals("logW", row.type);
        assertEquals("1.0", new JSONObject(row.data).getString("Pings"));
    }
}
