package com.bradania.android.sdk.Workers;

import com.bradania.android.sdk.SdkDatabase;
import com.bradania.android.sdk.ViennaFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Config.GridExGeofence;
import com.bradania.android.sdk.Models.Config.Job;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.google.gson.Gson;
import com.norrebex.gamebooster.WorkHost;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.CommonUtils;
import unnamed.ConfigJobHelper;
import unnamed.ConfigLoader;
import unnamed.LocationFinder;
import unnamed.OutdoorDetectionService;
import unnamed.PreferencesStore;

/** ConfigWorker as WorkManager runs it: the config from the local server, its job's command through ProbeCommands, the result to /logc. */
@RunWith(RobolectricTestRunner.class)
public class ConfigWorkerTest {
    private SpeedTestServer server;
    private Context app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One Application per process on Android; one per test here: the SDK's singletons follow it.
        PreferencesStore.instance = null;
        LocationFinder.instance = null;
        SdkDatabase.hostInvalidationService(RuntimeEnvironment.getApplication());
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = ViennaFix.of(LocationManager.GPS_PROVIDER);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        WorkHost.start(app);
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        server.close();
    }

    /**
     * Puts the config on the server and fetches it before the run, as an earlier run leaves it cached: the worker's
     * passive worker and debug snapshots read the config on their own threads while the worker does, and only one
     * download may start per minute.
     */
    private void cacheConfig(String json) throws Exception {
        server.config = json;
        ConfigLoader.lastConfigFetchTime = 0;
        Thread fetch = new Thread(() -> ConfigLoader.fetchConfigFromServer(app, null));
        fetch.start();
        fetch.join();
    }

    /** One job for appId whose command calls a loopback address where nothing answers. */
    private static String config(String appId, String connectionType, String limits) {
        return "{\"version\":1,\"checkInterval\":3600,\"maxMobileMB\":100," + limits + "\"jobs\":[{\"id\":\"J1\",\"appIds\":[\"" + appId
                + "\"],\"gridSize\":100,\"commands\":[{\"id\":\"C1\",\"connectionType\":\"" + connectionType + "\",\"count\":5,\"areaInterval\":3600,"
                + "\"gridInterval\":60,\"command\":\"VOIP|serverIP=127.0.0.1|callAttemptCount=1|callDuration=200|sipTimeout=300|rtpTimeout=300\"}]}]}";
    }

    /** Waits for the run to end: the worker polls its flags every 5 s, so up to 3 rounds of WorkHost's 10 s wait. */
    private WorkInfo.State run(UUID id) throws Exception {
        BooleanSupplier finished = () -> {
            try {
                return WorkManager.getInstance(app).getWorkInfoById(id).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        assertTrue(WorkHost.after(Duration.ZERO, finished) || WorkHost.after(Duration.ZERO, finished) || WorkHost.after(Duration.ZERO, finished));
        return WorkManager.getInstance(app).getWorkInfoById(id).get().getState();
    }

    /** A forced run, as Probe.startConfigWorkerOnce enqueues it. */
    private WorkInfo.State runForced() throws Exception {
        BradaniaSDK.Probe.startConfigWorkerOnce(app);
        return run(WorkManager.getInstance(app).getWorkInfosForUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME").get().get(0).getId());
    }

    private List<String> logc() {
        return server.logPosts.getOrDefault("/logc", List.of());
    }

    /** The job for this app runs its command, and the command's result reaches /logc. */
    @Test
    public void configJobRunsItsCommandAndSendsTheResult() throws Exception {
        BradaniaSDK.setUserId(app, "user7");
        assertEquals("user7", BradaniaSDK.getUserId(app));
        cacheConfig(config(app.getPackageName(), "wifi", ""));
        assertEquals(WorkInfo.State.SUCCEEDED, runForced());

        assertEquals(1, server.configRequests.size());
        assertTrue(server.configRequests.get(0), server.configRequests.get(0).contains("pn=" + app.getPackageName()));
        assertTrue(server.configRequests.get(0), server.configRequests.get(0).contains("UserID=user7"));
        assertEquals(1, logc().size());
        String result = new JSONObject(logc().get(0)).getString("Result");
        assertTrue(result, result.startsWith("PROBE|id=C1<CMD>VOIP|serverIP=127.0.0.1|"));
        assertTrue(result, result.endsWith("|callSetupSuccessCount=0|callCompletionSuccessCount=0"));
    }

    /**
     * Gates: a job for another app runs nothing; a battery under the config's minimum, an unforced run within 10 min
     * of the last, and background testing turned off each stop the run.
     */
    @Test
    public void gatesStopTheRun() throws Exception {
        cacheConfig(config("com.other.app", "wifi", ""));
        assertEquals(WorkInfo.State.SUCCEEDED, runForced());
        assertTrue(logc().isEmpty());

        cacheConfig(config(app.getPackageName(), "wifi", "\"minBatteryPercent\":50,"));
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        assertEquals(WorkInfo.State.SUCCEEDED, runForced());
        assertTrue(logc().isEmpty());
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);

        OneTimeWorkRequest unforced = new OneTimeWorkRequest.Builder(ConfigWorker.class).build();
        WorkManager.getInstance(app).enqueue(unforced);
        assertEquals(WorkInfo.State.SUCCEEDED, run(unforced.getId()));
        assertTrue(logc().isEmpty());

        // Only a licensed app may turn background testing off.
        BradaniaSDK.setLicenseKey(app, CommonUtils.sha256Hex("android.bradania." + app.getPackageName()));
        BradaniaSDK.setBackgroundNetworkTesting(app, false);
        assertEquals(WorkInfo.State.SUCCEEDED, runForced());
        assertTrue(logc().isEmpty());
    }

    /** Off Wi-Fi, with ISP limits in the config, a mobile command runs while the month's traffic on the app's own servers is under the limit. */
    @Test
    public void ispTrafficLimitOffWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
        Config config = new Gson().fromJson(config(app.getPackageName(), "mobile", "\"nonAppIspMb\":10,\"smTrafficMb\":10,"), Config.class);
        ConfigJobHelper helper = new ConfigJobHelper();
        helper.mainContext = app;
        ConfigJobHelper.sharedConfig = config;
        ConfigJobHelper.lastLocation = LocationFinder.getInstance(app).getBestLastKnownLocation();
        Job job = config.getJobs().get(0);
        GridExGeofence cell = ConfigJobHelper.calcGridGeofence("J1", 48.2082, 16.3738, 48.2082, 16.3738, 100);

        // The server list names one of the app's own servers, so the traffic counts as internal.
        helper.runGridTest(job, job.getCommands().get(0), cell);
        assertEquals(1, logc().size());
        assertEquals(1, server.serverListRequests.size());

        PreferencesStore.getInstance(app).setFloatPref("USED_MB_INTERNAL", 11f);
        helper.runGridTest(job, job.getCommands().get(0), cell);
        assertEquals(1, logc().size());
    }

    /** Outside the job's test areas only that job's grid anchor is dropped; the other jobs keep theirs. */
    @Test
    public void leavingTheTestAreasDropsOnlyThatJobsGridAnchor() throws Exception {
        ConfigJobHelper helper = new ConfigJobHelper();
        helper.mainContext = app;
        helper.saveGridStartLocation("J1", ViennaFix.of(LocationManager.GPS_PROVIDER));
        helper.saveGridStartLocation("J2", ViennaFix.of(LocationManager.GPS_PROVIDER));
        cacheConfig(config(app.getPackageName(), "wifi", "").replace("\"gridSize\"", "\"testAreas\":[{\"latitude\":0,\"longitude\":0,\"radius\":100}],\"gridSize\""));
        assertEquals(WorkInfo.State.SUCCEEDED, runForced());

        assertTrue(logc().isEmpty());
        assertEquals(Set.of("J2"), PreferencesStore.getInstance(app).getStartLocationPoints().keySet());
    }

    /** The jobs' outdoor detector scores the satellites that each GNSS update carries: GPS ones at 30 and 40 dB-Hz average 35. */
    @Test
    public void outdoorDetectorScoresTheSatellitesOfEachUpdate() {
        OutdoorDetectionService.instance = null;
        OutdoorDetectionService detector = OutdoorDetectionService.getInstance(app);
        detector.start();
        shadowOf(Looper.getMainLooper()).idle();
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 40f, 45f, 180f, true, true, true, false, 0f, false, 0f)
                .build();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).sendGnssStatus(status);
        shadowOf(Looper.getMainLooper()).idle();
        detector.stop();

        assertEquals(35f, detector.snrHistory[29], 0f);
    }
}
