package com.bradania.android.sdk.Workers;

import com.bradania.android.sdk.SdkDatabase;
import com.bradania.android.sdk.ViennaFix;
import com.norrebex.gamebooster.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.location.Location;
import android.location.LocationManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.bradania.android.sdk.testserver.LatencyProbeServer;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.norrebex.gamebooster.WorkHost;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.BackupLogEntry;
import unnamed.EntryDao;
import unnamed.PayloadUtils;

/** The Akamai latency test as WorkManager runs AkamaiWorker: a fix, probe packets to the local probe server, the /loga report. */
@RunWith(RobolectricTestRunner.class)
public class AkamaiWorkerTest {
    private LatencyProbeServer probe;
    private SpeedTestServer server;
    private Context app;
    private LocationManager lm;
    private EntryDao dao;

    @Before
    public void start() throws Exception {
        probe = new LatencyProbeServer();
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.ednsUrl", server.baseUrl + "/edns");
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // On Wi-Fi, so the connection type is read at once (the cellular type still waits its 3 s).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, the router the probe would ping
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        dao = SdkDatabase.emptied(RuntimeEnvironment.getApplication());
        WorkHost.start(app);
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.ednsUrl");
        server.close();
        probe.close();
    }

    /** Runs the worker with this input, hands it a fix once it listens for one, and returns its end state. */
    private WorkInfo.State run(String protocol, int port) throws Exception {
        Data input = new Data.Builder().putString("protocol", protocol).putString("host", "127.0.0.1").putInt("port", port)
                .putInt("testDuration", 1).putInt("sleep", 50).putBoolean("routerPing", false).putString("city", "Vienna").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AkamaiWorker.class).setInputData(input).build();
        WorkManager.getInstance(app).enqueue(request);
        AppHost.await(() -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(), 15_000);
        Location fix = ViennaFix.of(LocationManager.GPS_PROVIDER);
        shadowOf(lm).simulateLocation(LocationManager.GPS_PROVIDER, fix);
        AppHost.await(() -> state(request).isFinished(), 15_000);
        return state(request);
    }

    private WorkInfo.State state(OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The test's report: the TestResult field of an upload, gunzipped. */
    private static JSONObject report(String upload) throws Exception {
        return new JSONObject(PayloadUtils.decompress(new JSONObject(upload).getString("TestResult")));
    }

    /** UDP: every probe packet comes back, and the one /loga upload carries the fix and one answered sample per packet. */
    @Test
    public void udpTestIsReportedToLoga() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run("UDP", probe.port));

        List<String> uploads = server.logPosts.get("/loga");
        assertEquals(1, uploads.size());
        JSONObject upload = new JSONObject(uploads.get(0));
        assertEquals("WIFI", upload.getString("ActiveConnection"));
        assertEquals(48.2082, upload.getDouble("Lat"), 1e-6);
        assertEquals("0", upload.getString("Retry"));
        JSONObject report = report(uploads.get(0));
        assertEquals("UDP", report.getString("testType"));
        assertEquals("127.0.0.1", report.getString("host"));
        assertEquals("Vienna", report.getJSONObject("serverInfo").getString("city"));
        assertEquals(50, report.getJSONObject("probeSettings").getInt("intervalMs"));
        JSONArray samples = report.getJSONArray("pingResults");
        assertTrue(samples.length() > 0);
        assertEquals(probe.udpPackets.get(), samples.length());
        assertEquals(samples.length(), report.getJSONObject("probeSettings").getInt("packetCount"));
        for (int i = 0; i < samples.length(); i++) {
            assertTrue(samples.getString(i), samples.getString(i).startsWith(i + "|OK|true|" + i + "|"));
        }
        assertTrue(dao.getAll().isEmpty());
    }

    /** TCP, with an upload host that refuses: four attempts, then the upload is kept as a logA row and the worker still succeeds. */
    @Test
    public void refusedTcpReportIsKeptAsLogARow() throws Exception {
        server.logStatus = 500;
        assertEquals(WorkInfo.State.SUCCEEDED, run("TCP", probe.port));
        // The worker ends at the first answer; the attempts go on behind it.
        AppHost.await(() -> !dao.getAll().isEmpty(), 15_000);

        List<String> uploads = server.logPosts.get("/loga");
        assertEquals(4, uploads.size());
        assertEquals("3", new JSONObject(uploads.get(3)).getString("Retry"));
        List<BackupLogEntry> rows = dao.getAll();
        assertEquals(1, rows.size());
        assertEquals("logA", rows.get(0).type);
        JSONObject report = report(rows.get(0).data);
        assertEquals("TCP", report.getString("testType"));
        assertEquals(probe.tcpBytes.get(), 47L * report.getJSONArray("pingResults").length());
    }

    /** An unknown protocol, or a probe server that takes no connection: the worker fails and nothing is uploaded or kept. */
    @Test
    public void wrongProtocolOrUnreachableServerFails() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run("ICMP", probe.port));
        int closedPort = probe.port;
        probe.close();
        assertEquals(WorkInfo.State.FAILED, run("TCP", closedPort));

        assertNull(server.logPosts.get("/loga"));
        assertTrue(dao.getAll().isEmpty());
    }
}
