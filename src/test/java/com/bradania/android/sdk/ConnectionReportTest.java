package com.bradania.android.sdk;

import com.norrebex.gamebooster.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.Model.ConnectionIssue;
import com.bradania.android.sdk.Public.Model.ReportCompletionResult;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import unnamed.BackupLogEntry;
import unnamed.EntryDao;

/** reportConnectionIssue and getCurrentNetwork from the SDK's public API, against the local log server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionReportTest {
    private SpeedTestServer server;
    private Context app;
    private EntryDao dao;
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<ReportCompletionResult> outcome = new CopyOnWriteArrayList<>();
    private final IReportConnectionIssue listener = new IReportConnectionIssue() {
        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onComplete(ReportCompletionResult result) {
            outcome.add(result);
        }
    };

    @Before
    public void start() throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", 64L * 1024 * 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.ssdpAddress", server.ssdpAddress);
        app = RuntimeEnvironment.getApplication();
        dao = SdkDatabase.emptied(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.ssdpAddress");
        server.close();
    }

    /** A passive row of the last minute, as the passive worker stores it; the report takes it instead of measuring live. */
    private void storePassiveRow() {
        BackupLogEntry passive = new BackupLogEntry();
        passive.timestamp = System.currentTimeMillis();
        passive.type = "logPassive";
        passive.data = "{\"Subscriptions\":{\"subId_1\":{\"MCC\":232,\"MNC\":1}}}";
        dao.insertAll(passive);
    }

    private List<String> rowTypes() {
        List<String> types = new ArrayList<>();
        for (BackupLogEntry row : dao.getAll()) types.add(row.type);
        return types;
    }

    /**
     * The report is POSTed to /logCI with the issue, contact, text, stored passive rows and
     * a short background speed test against the server list's server; progress runs 0..100, then REPORT_SENT.
     */
    @Test
    public void reportIsSent() throws Exception {
        storePassiveRow();
        BradaniaSDK.reportConnectionIssue(app, 5, "+43 1 234", "No signal", listener);
        AppHost.await(() -> !outcome.isEmpty(), 30_000);

        assertEquals(List.of(ReportCompletionResult.REPORT_SENT), outcome);
        assertEquals(0, (int) progress.get(0));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i - 1) <= progress.get(i));
        assertEquals(1, server.logPosts.get("/logCI").size());
        JSONObject sent = new JSONObject(server.logPosts.get("/logCI").get(0));
        assertEquals(ConnectionIssue.getString(5), sent.getString("ConnectionIssue"));
        assertEquals("+43 1 234", sent.getString("PhoneNumber"));
        assertEquals("No signal", sent.getString("Comment"));
        assertEquals("DB", sent.getString("PassiveMeasurementsSource"));
        assertEquals(232, sent.getJSONArray("PassiveMeasurements").getJSONObject(0).getJSONObject("Subscriptions").getJSONObject("subId_1").getInt("MCC"));
        assertEquals(List.of("logPassive"), rowTypes());
        Map<String, String> speed = new HashMap<>();
        for (String part : sent.getString("BgSpeedTestResult").split("\\|")) {
            if (part.contains("=")) speed.put(part.substring(0, part.indexOf('=')), part.substring(part.indexOf('=') + 1));
        }
        assertEquals("127.0.0.1", speed.get("Server"));
        assertTrue(Double.parseDouble(speed.get("DownloadSpeed")) > 0 && Double.parseDouble(speed.get("UploadSpeed")) > 0);
        assertTrue(server.downloadedBytes.get() > 0 && server.uploadedBytes.get() > 0);
    }

    /** With the log server silent the report is kept as a logConnectionIssue row and the listener hears REPORT_QUEUED. */
    @Test
    public void silentServerQueuesTheReport() throws Exception {
        storePassiveRow();
        server.close();
        BradaniaSDK.reportConnectionIssue(app, 1, null, "Slow", listener);
        AppHost.await(() -> !outcome.isEmpty(), 30_000);

        assertEquals(List.of(ReportCompletionResult.REPORT_QUEUED), outcome);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(rowTypes().contains("logConnectionIssue"));
        for (BackupLogEntry row : dao.getAll()) {
            if (row.type.equals("logConnectionIssue")) assertEquals("Slow", new JSONObject(row.data).getString("Comment"));
        }
    }

    /** Makes the active network a Wi-Fi one. */
    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** On Wi-Fi the report has the Wi-Fi block even when the scan lacks the connected network. */
    @Test
    public void wifiReportWithoutTheConnectedNetworkInTheScan() throws Exception {
        onWifi();
        WifiManager wm = app.getSystemService(WifiManager.class);
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("02:00:00:00:00:01");
        shadowOf(wm).setConnectionInfo(connected);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, first octet in the lowest byte
        shadowOf(wm).setDhcpInfo(dhcp);
        shadowOf(wm).setScanResults(List.of(ShadowScanResult.newInstance("next door", "02:00:00:00:00:02", "[WPA2-PSK-CCMP]", -70, 2412)));
        BradaniaSDK.reportConnectionIssue(app, 1, null, "Wi-Fi", listener);
        AppHost.await(() -> !outcome.isEmpty(), 60_000);

        JSONObject sent = new JSONObject(server.logPosts.get("/logCI").get(0));
        assertTrue(sent.toString(), sent.has("Packets") && sent.has("WifiSignalLevel"));
    }

    /** getCurrentNetwork answers on its own thread with the active connection: Wi-Fi here. */
    @Test
    public void currentNetworkIsWifi() throws Exception {
        onWifi();
        List<String> answers = new CopyOnWriteArrayList<>();
        BradaniaSDK.getCurrentNetwork(app, answers::add);
        AppHost.await(() -> !answers.isEmpty(), 30_000);
        assertEquals(List.of("WIFI"), answers);
    }
}
