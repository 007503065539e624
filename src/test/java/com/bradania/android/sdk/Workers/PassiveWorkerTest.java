package com.bradania.android.sdk.Workers;

import com.bradania.android.sdk.SdkDatabase;
import com.bradania.android.sdk.ViennaFix;
import com.norrebex.gamebooster.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.norrebex.gamebooster.WorkHost;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BackupLogEntry;
import unnamed.ConfigLoader;
import unnamed.EntryDao;
import unnamed.PassiveModeTracker;
import unnamed.PassiveServiceConnection;
import unnamed.PreferencesStore;

/** PassiveWorker as WorkManager runs it, binding PassiveMeasurementsService, which stores logPassive rows. */
@RunWith(RobolectricTestRunner.class)
public class PassiveWorkerTest {
    private SpeedTestServer server;
    private Context app;
    private EntryDao dao;
    private PassiveMeasurementsService service;

    @Before
    public void start() throws Exception {
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        app = RuntimeEnvironment.getApplication();
        dao = SdkDatabase.emptied(RuntimeEnvironment.getApplication());
        // The SDK's stores outlive a test: the cached config is refetched and today's collected time restarts.
        PreferencesStore.getInstance(app).setLongPref("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", 0L);
        ConfigLoader.lastConfigFetchTime = 0;
        AppDatabase.getInstance(app).getKeyValueDao().deleteByKey("pm_total_active_time");
        PassiveMeasurementsService.measurements.clear();
        WorkHost.start(app);
    }

    @After
    public void stop() {
        if (service != null) service.finishService();
        System.clearProperty("bradania.sdk.baseUrl");
        server.close();
    }

    /** A config whose passive settings apply to this app: one 1 s worker session, plus the given general section. */
    private void serveConfig(String general) {
        server.config = "{\"version\":1,\"checkInterval\":3600,\"maxMobileMB\":100,\"settings\":{" + general
                + "\"passiveMeasurement\":{\"appIds\":[\"" + app.getPackageName() + "\"],\"maxWorkerSessionTime\":1}}}";
    }

    private WorkInfo.State state(UUID id) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private WorkInfo.State oneTimeState() {
        try {
            return WorkHost.state(app, "PASSIVE_WORKER_ONE_TIME");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean finishedBroadcast() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("PW_FINISHED".equals(intent.getStringExtra("state"))) return true;
        }
        return false;
    }

    /** The forced run binds the service, registers with it and keeps it alive; the service measures at the next fix and stores a row. */
    @Test
    public void workerBindsTheServiceWhichStoresALogPassiveRow() throws Exception {
        serveConfig("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = Robolectric.buildService(PassiveMeasurementsService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, PassiveMeasurementsService.class), service.onBind(new Intent("com.bradania.android.sdk.passive.START_SERVICE")));

        AppHost.await(() -> !shadowOf(lm).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty(), 18_000);
        BradaniaSDK.Probe.startPassiveWorkerOnce(app);
        Location fix = ViennaFix.of(LocationManager.GPS_PROVIDER);
        shadowOf(lm).simulateLocation(LocationManager.PASSIVE_PROVIDER, fix);

        AppHost.await(() -> !dao.getAll().isEmpty(), 18_000);
        BackupLogEntry row = dao.getAll().get(0);
        assertEquals("logPassive", row.type);
        JSONObject data = new JSONObject(row.data);
        // The one measured state is counted under its network type.
        JSONObject subscription = data.getJSONObject("Subscriptions").getJSONObject("subId_0");
        assertEquals(1, subscription.getJSONObject("NetworkTypeList").getInt(subscription.getString("NetworkType")));
        assertTrue(data.getLong("FinishTimestamp") >= data.getLong("StartTimestamp"));

        AppHost.await(() -> oneTimeState() == WorkInfo.State.SUCCEEDED, 18_000);
        assertEquals(1, PassiveMeasurementsService.measurements.size());
        assertTrue(finishedBroadcast());

        // The service's active time (over the worker's 10 s keep-alive) counts toward today's collected time.
        service.finishService();
        service = null;
        assertTrue(PassiveModeTracker.getInstance().loadTotalActiveTime(app).getLong("counter") >= 10);
    }

    /** No location permission, enough data already today (unforced run), passive disabled for this app: the worker neither binds nor runs a session. */
    @Test
    public void gatesEndTheRunBeforeTheServiceIsBound() throws Exception {
        serveConfig("");
        BradaniaSDK.Probe.startPassiveWorkerOnce(app);
        AppHost.await(() -> oneTimeState() == WorkInfo.State.SUCCEEDED, 18_000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject collected = new JSONObject().put("init_time", System.currentTimeMillis() - 3_600_000L).put("counter", 100_000);
        PassiveModeTracker.getInstance().saveTotalActiveTime(app, collected);
        OneTimeWorkRequest periodicLike = new OneTimeWorkRequest.Builder(PassiveWorker.class).build();
        WorkManager.getInstance(app).enqueue(periodicLike);
        AppHost.await(() -> state(periodicLike.getId()) == WorkInfo.State.SUCCEEDED, 18_000);

        PreferencesStore.getInstance(app).setLongPref("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", 0L);
        ConfigLoader.lastConfigFetchTime = 0;
        serveConfig("\"general\":{\"passiveDisabledPerApp\":[\"" + app.getPackageName() + "\"]},");
        BradaniaSDK.Probe.startPassiveWorkerOnce(app);
        AppHost.await(() -> oneTimeState() == WorkInfo.State.SUCCEEDED, 18_000);

        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            assertFalse(connection instanceof PassiveServiceConnection);
        }
        assertFalse(finishedBroadcast());
    }
}
