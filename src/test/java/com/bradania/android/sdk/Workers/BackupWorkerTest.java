package com.bradania.android.sdk.Workers;

import com.bradania.android.sdk.SdkDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.norrebex.gamebooster.WorkHost;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BackupLogEntry;
import unnamed.EntryDao;

/** BackupWorker as WorkManager runs it after Probe.startBackupWorkerOnce, against the local log server. */
@RunWith(RobolectricTestRunner.class)
public class BackupWorkerTest {
    private SpeedTestServer server;
    private Context app;
    private EntryDao dao;

    @Before
    public void start() throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        app = RuntimeEnvironment.getApplication();
        dao = SdkDatabase.emptied(RuntimeEnvironment.getApplication());
        WorkHost.start(app);
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        server.close();
    }

    private void store(String type, String data, long age) {
        BackupLogEntry row = new BackupLogEntry();
        row.timestamp = System.currentTimeMillis() - age;
        row.type = type;
        row.data = data;
        dao.insertAll(row);
    }

    private void runWorker() throws Exception {
        BradaniaSDK.Probe.startBackupWorkerOnce(app);
        awaitSucceeded("BackupWorker_ONE_TIME");
    }

    private void awaitSucceeded(String uniqueName) throws Exception {
        assertTrue(WorkHost.after(Duration.ZERO, () -> {
            try {
                return WorkHost.state(app, uniqueName) == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    private List<String> posts(String path) {
        return server.logPosts.getOrDefault(path, new ArrayList<>());
    }

    private static JSONArray unpack(String body) throws Exception {
        byte[] zipped = Base64.decode(body, Base64.NO_WRAP);
        return new JSONArray(new String(new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Each row type goes to its own endpoint and is deleted once taken; 150 passive rows go as batches of 100 and 50. */
    @Test
    public void everyRowGoesToItsEndpointAndIsDeleted() throws Exception {
        store("logA", "{\"a\":1}", 0);
        store("logConnectionIssue", "{\"ci\":1}", 0);
        store("logC", "{\"Result\":\"c\"}", 0);
        store("logS", "{\"Ping\":5}", 0);
        store("logW", "{\"w\":1}", 0);
        store("logSdkDebug", "{\"d\":1}", 0);
        for (int i = 0; i < 150; i++) store("logPassive", "{\"n\":" + i + "}", 0);
        runWorker();

        assertEquals(List.of("{\"a\":1}"), posts("/loga"));
        assertEquals(List.of("{\"ci\":1}"), posts("/logCI"));
        assertEquals(List.of("{\"Result\":\"c\"}"), posts("/logc"));
        assertEquals(List.of("{\"Ping\":5}"), server.results);
        assertEquals(List.of("{\"w\":1}"), posts("/logw"));
        assertEquals(List.of("{\"d\":1}"), posts("/logSdkDebug"));
        assertEquals(2, posts("/logPM").size());
        JSONArray first = unpack(posts("/logPM").get(0));
        assertEquals(100, first.length());
        assertEquals(0, first.getJSONObject(0).getInt("n"));
        assertEquals(50, unpack(posts("/logPM").get(1)).length());
        assertTrue(dao.getAll().isEmpty());
    }

    /**
     * An unforced run (as the periodic request runs) off Wi-Fi sends nothing. Rows the server refuses
     * stay for the next run; a row older than 7 days is dropped without being sent.
     */
    @Test
    public void refusedRowsStayAndOldRowsAreDropped() throws Exception {
        store("logW", "{\"w\":2}", 0);
        store("logPassive", "{\"n\":1}", 0);
        store("logS", "{\"Ping\":9}", 8L * 24 * 3600 * 1000);
        WorkManager.getInstance(app).enqueueUniqueWork("BackupWorker", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(BackupWorker.class).build());
        awaitSucceeded("BackupWorker");
        assertTrue(server.logPosts.isEmpty());
        assertEquals(3, dao.getAll().size());

        server.logStatus = 500;
        server.logsStatus = 500;
        runWorker();

        assertEquals(1, posts("/logw").size());
        assertEquals(1, posts("/logPM").size());
        assertTrue(server.results.isEmpty());
        List<String> left = new ArrayList<>();
        for (BackupLogEntry row : dao.getAll()) left.add(row.type);
        left.sort(null);
        assertEquals(List.of("logPassive", "logW"), left);
        assertNull(server.logPosts.get("/logs"));
    }
}
