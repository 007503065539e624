package com.norrebex.gamebooster.turbomodule.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Public.PacketLossTest;
import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestOptions;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.bradania.android.sdk.Room.AppDatabase;
import unnamed.BackupLogEntry;
import unnamed.EntryDao;
import unnamed.SpeedTestRunner2;
import unnamed.SpeedTestTask;

/** The speed test as the JavaScript side runs it: NativeSpeedTest by name, the SDK, the local speed-test server. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestModuleTest {
    private SpeedTestServer server;
    private final List<String> names = new CopyOnWriteArrayList<>();
    private final Map<String, Object> last = new ConcurrentHashMap<>();

    private NativeSpeedTestModule start(long downloadSize) throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", downloadSize);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.ssdpAddress", server.ssdpAddress);
        NativeSpeedTestModule module = AppHost.module("NativeSpeedTest");
        module.getReactApplicationContext().addJSEventListener((name, data) -> {
            names.add(name);
            if (data != null) last.put(name, data);
        });
        return module;
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.ssdpAddress");
        if (server != null) server.close();
    }

    /** A full run ends in onSpeedTestFinished with the speeds measured on the bytes the server moved; the result is uploaded. */
    @Test
    public void speedTestFinishesWithMeasuredFigures() throws Exception {
        NativeSpeedTestModule module = start(64L * 1024 * 1024);
        module.startSpeedTest();
        AppHost.await(() -> names.contains("onSpeedTestFinished"), 60_000);

        ReadableMap result = (ReadableMap) last.get("onSpeedTestFinished");
        double download = ((ReadableMap) last.get("onSpeedTestDownloadFinished")).getDouble("speedMbs");
        double upload = ((ReadableMap) last.get("onSpeedTestUploadFinished")).getDouble("speedMbs");
        assertTrue(download > 0 && upload > 0);
        assertEquals((float) download, result.getDouble("downloadSpeed"), 0.0);
        assertEquals((float) upload, result.getDouble("uploadSpeed"), 0.0);
        assertEquals("127.0.0.1", result.getString("domain"));
        assertEquals("Vienna", result.getString("city"));
        assertEquals("AT", result.getString("countryCode"));
        assertTrue(names.indexOf("onSpeedTestDownloadStarted") < names.indexOf("onSpeedTestUploadStarted"));
        assertTrue(server.downloadedBytes.get() > 0 && server.uploadedBytes.get() > 0);
        assertEquals(1, server.serverListRequests.size());

        // The uploaded result counts no more bytes than the server moved.
        AppHost.await(() -> !server.results.isEmpty(), 30_000);
        JSONObject log = new JSONObject(server.results.get(0));
        double downloadMb = log.getDouble("DownloadTransferredMb");
        double uploadMb = log.getDouble("UploadTransferredMb");
        assertTrue(downloadMb > 0 && downloadMb <= server.downloadedBytes.get() / 1048576.0 + 0.0001);
        assertTrue(uploadMb > 0 && uploadMb <= server.uploadedBytes.get() / 1048576.0 + 0.0001);
    }

    /** interruptSpeedTest during the upload stops the run well before its 10 s upload window ends: no result, no upload. */
    @Test
    public void interruptStopsTheRun() throws Exception {
        NativeSpeedTestModule module = start(8L * 1024 * 1024);
        module.startSpeedTest();
        AppHost.await(() -> names.contains("onSpeedTestUploadStarted"), 30_000);
        long interruptedAt = System.currentTimeMillis();
        module.interruptSpeedTest();
        AppHost.await(() -> SpeedTestRunner2.speedTestTask.testThread == null, 15_000);
        // The background packet-loss test ends with the run.
        assertNull(PacketLossTest.socket);

        assertTrue(System.currentTimeMillis() - interruptedAt < 8_000);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(names.contains("onSpeedTestUploadFinished"));
        assertFalse(names.contains("onSpeedTestFinished"));
        assertTrue(server.results.isEmpty());
    }

    /** Without a licence key every overload but startTest(context) throws its message and starts nothing. */
    @Test
    public void licensedOverloadsRefusedWithoutKey() throws Exception {
        start(1024);
        Context ctx = RuntimeEnvironment.getApplication();
        BradaniaSDK.setLicenseKey(ctx, "not-the-key");
        List<Runnable> overloads = new ArrayList<>();
        overloads.add(() -> BradaniaSDK.SpeedTest.startTest(ctx, new SpeedTestOptions()));
        overloads.add(() -> BradaniaSDK.SpeedTest.startTest(ctx, new Server()));
        overloads.add(() -> BradaniaSDK.SpeedTest.startTest(ctx, new Server(), new SpeedTestOptions()));
        overloads.add(() -> BradaniaSDK.SpeedTest.startTest(ctx, "127.0.0.1", "1"));
        overloads.add(() -> BradaniaSDK.SpeedTest.startTest(ctx, "127.0.0.1", "1", new SpeedTestOptions()));
        for (Runnable overload : overloads) {
            try {
                overload.run();
                fail("licensed overload ran without a key");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage().contains("purchase license key"));
            }
        }
        Thread.sleep(300);
        assertTrue(server.serverListRequests.isEmpty());
    }

    /** A server list that answers with an error ends the run in onSpeedTestFetchServerFailed, before any stage. */
    @Test
    public void failingServerListEndsInFetchServerFailed() throws Exception {
        NativeSpeedTestModule module = start(1024);
        server.serverListStatus = 500;
        module.startSpeedTest();
        AppHost.await(() -> names.contains("onSpeedTestFetchServerFailed"), 20_000);
        assertEquals(1, server.serverListRequests.size());
        assertFalse(names.contains("onSpeedTestPingStarted"));
        assertEquals(0, server.downloadRequests.get());
    }

    /** The SDK's best-server lookup asks the local server list and hands its server to the listener on the main looper. */
    @Test
    public void bestServerComesFromTheServerList() throws Exception {
        start(1024);
        Server[] found = new Server[1];
        boolean[] called = new boolean[1];
        BradaniaSDK.SpeedTest.getBestServer(RuntimeEnvironment.getApplication(), server -> {
            found[0] = server;
            called[0] = true;
        });
        AppHost.await(() -> called[0], 20_000);
        assertEquals("127.0.0.1", found[0].Domain);
        assertEquals("Vienna", found[0].Location_2.City);
        assertEquals(1, server.serverListRequests.size());
    }

    /** A result the /logs host does not take (not 200) is kept as a logS row in the SDK's database; a taken one is not. */
    @Test
    public void resultRefusedByLogsHostIsBackedUp() throws Exception {
        start(1024);
        Context ctx = RuntimeEnvironment.getApplication();
        EntryDao dao = AppDatabase.getInstance(ctx).getMeasurementDao();
        SpeedTestTask.sendResultToLogS(ctx, new JSONObject().put("Ping", 7));
        assertTrue(dao.getAll().isEmpty());

        server.logsStatus = 500;
        SpeedTestTask.sendResultToLogS(ctx, new JSONObject().put("Ping", 8));
        List<BackupLogEntry> rows = dao.getAll();
        assertEquals(1, rows.size());
        assertEquals("logS", rows.get(0).type);
        assertEquals(8, new JSONObject(rows.get(0).data).getInt("Ping"));
        assertEquals(2, server.results.size());
    }
}
