package com.bradania.android.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Parcel;
import android.os.Parcelable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import com.bradania.android.sdk.BroadcastReceivers.BootReceiver;
import com.bradania.android.sdk.BroadcastReceivers.GeofenceBroadcastReceiver;
import com.bradania.android.sdk.Workers.AlarmReceiver;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import com.norrebex.gamebooster.WorkHost;
import com.google.android.gms.location.Geofence;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.ConfigLoader;
import unnamed.ContextHolder2;
import unnamed.GeofenceHelper;
import unnamed.LocationFinder;
import unnamed.PreferencesStore;
import unnamed.SdkTaskRunnable;
import unnamed.SpeedTestTask;

/** The SDK's background jobs as the app and Android start them: init, its receivers and the alarm, launch jobs, geofences, foreground mode. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private Application app;
    private SpeedTestServer server;
    private final List<Runnable> heldWorkers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One Application per process on Android; one per test here: the SDK's preference store follows it.
        PreferencesStore.instance = null;
        LocationFinder.instance = null;
        SpeedTestTask.upnpManager = null;
        SdkDatabase.hostInvalidationService(RuntimeEnvironment.getApplication());
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        System.setProperty("bradania.sdk.ssdpAddress", server.ssdpAddress);
        // WorkManager as the app's startup provider starts it, except that workers are handed to an executor that
        // never runs them: each job here ends at the WorkManager queue (the workers have their own tests).
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setExecutor(heldWorkers::add).setClock(SystemClock::elapsedRealtime)
                        .setDefaultProcessName(app.getPackageName()).build()));
    }

    @After
    public void tearDown() throws Exception {
        // init schedules on its own thread: let it end before the next test's WorkManager stands in for this one.
        for (int i = 0; i < 1_000 && Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(SdkTaskRunnable.class.getName()))); i++) {
            Thread.sleep(10);
        }
        System.clearProperty("bradania.sdk.baseUrl");
        System.clearProperty("bradania.sdk.ssdpAddress");
        server.close();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm as AlarmManager delivers it: an explicit broadcast to AlarmReceiver. */
    private void fireAlarm() throws Exception {
        app.sendBroadcast(new Intent("com.bradania.android.action.ALARM").setClass(app, AlarmReceiver.class));
        WorkHost.after(Duration.ZERO, () -> true);
    }

    /** The key a licensed customer gets: SHA-256 of "android.bradania." and the package name, in hex. */
    private static String licenseKey(Context context) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("android.bradania." + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, hash));
    }

    /** The latest request under the unique name, null when there is none. */
    private WorkInfo work(String uniqueName) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get();
            return infos.isEmpty() ? null : infos.get(infos.size() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * init (here from the update receiver) schedules the periodic config, passive and backup workers, starts the router
     * search, arms the alarm and enables the boot receiver, which re-arms the alarm after a reboot.
     */
    @Test
    public void initSchedulesWorkersAndAlarm() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        assertTrue(WorkHost.after(Duration.ZERO, () -> alarms().peekNextScheduledAlarm() != null && !server.ssdpRequests.isEmpty()));

        assertEquals(15 * 60_000L, work("CONFIG_COMMAND_WORKER").getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(15 * 60_000L, work("PASSIVE_WORKER").getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(30 * 60_000L, work("BackupWorker").getPeriodicityInfo().getRepeatIntervalMillis());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(30 * 60_000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 60_000L);
        assertEquals("com.bradania.android.action.ALARM", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation); // alarms don't survive a reboot
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(WorkHost.after(Duration.ZERO, () -> alarms().peekNextScheduledAlarm() != null));
    }

    /**
     * The alarm enqueues each idle one-time worker whose last start is older than its interval (backup on Wi-Fi only) and
     * re-arms itself; with background testing off (licensed users only) neither init nor the alarm does anything.
     */
    @Test
    public void alarmHonoursBackgroundSwitchAndIntervals() throws Exception {
        BradaniaSDK.setLicenseKey(app, licenseKey(app));
        BradaniaSDK.setBackgroundNetworkTesting(app, false);
        assertFalse(BradaniaSDK.isBackgroundNetworkTesting(app));
        BradaniaSDK.init(app);
        fireAlarm();
        assertNull(work("CONFIG_COMMAND_WORKER"));
        assertNull(work("CONFIG_COMMAND_WORKER_ONE_TIME"));
        assertNull(alarms().peekNextScheduledAlarm());

        // Background on, every worker started a minute ago: nothing is enqueued, the alarm is re-armed.
        BradaniaSDK.setBackgroundNetworkTesting(app, true);
        long aMinuteAgo = System.currentTimeMillis() - 60_000L;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("LATEST_START_PASSIVE_WORK_TIMESTAMP", aMinuteAgo)
                .putLong("LATEST_CONFIG_WORK_TIMESTAMP", aMinuteAgo).putLong("LATEST_BACKUP_WORK_TIMESTAMP", 0L).commit();
        fireAlarm();
        assertNull(work("PASSIVE_WORKER_ONE_TIME"));
        assertNull(work("CONFIG_COMMAND_WORKER_ONE_TIME"));
        assertNull(work("BackupWorker_ONE_TIME")); // not on Wi-Fi
        assertNotNull(alarms().peekNextScheduledAlarm());

        // Half an hour later the passive and config workers are due.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("LATEST_START_PASSIVE_WORK_TIMESTAMP", aMinuteAgo - 30 * 60_000L)
                .putLong("LATEST_CONFIG_WORK_TIMESTAMP", aMinuteAgo - 30 * 60_000L).commit();
        fireAlarm();
        assertNotNull(work("PASSIVE_WORKER_ONE_TIME"));
        assertNotNull(work("CONFIG_COMMAND_WORKER_ONE_TIME"));
        assertNull(work("BackupWorker_ONE_TIME"));
        network(NetworkCapabilities.TRANSPORT_WIFI);
        fireAlarm();
        assertNotNull(work("BackupWorker_ONE_TIME"));
    }

    /** Without a licence key the opt-out and the result-routing settings are refused; with it they are stored and used. */
    @Test
    public void settingsNeedLicenceWhereTheSdkSaysSo() throws Exception {
        BradaniaSDK.setBackgroundNetworkTesting(app, false);
        BradaniaSDK.setSendResultsURL(app, server.baseUrl + "/custom");
        BradaniaSDK.setAuthToken(app, "abc");
        assertTrue(BradaniaSDK.isBackgroundNetworkTesting(app));
        assertNull(ConfigLoader.getSendResultsUrl(app));
        assertEquals("", PreferencesStore.getInstance(app).getStringPref("key_auth_token", ""));

        BradaniaSDK.setLicenseKey(app, licenseKey(app).toUpperCase());
        BradaniaSDK.setBackgroundNetworkTesting(app, false);
        BradaniaSDK.setSendResultsURL(app, server.baseUrl + "/custom");
        BradaniaSDK.setAuthToken(app, "abc");
        assertFalse(BradaniaSDK.isBackgroundNetworkTesting(app));
        assertEquals(server.baseUrl + "/custom", ConfigLoader.getSendResultsUrl(app));
        assertEquals("Bearer abc", PreferencesStore.getInstance(app).getStringPref("key_auth_token", ""));

        // A wrong key falls back to the free version.
        BradaniaSDK.setLicenseKey(app, "0123");
        BradaniaSDK.setBackgroundNetworkTesting(app, true);
        BradaniaSDK.setBackgroundNetworkTesting(app, false);
        assertTrue(BradaniaSDK.isBackgroundNetworkTesting(app));
    }

    /** askPermissions asks for coarse and fine location first, background location once those are granted. */
    @Test
    public void permissionsAskedInTwoSteps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(BradaniaSDK.hasRequiredPermissions(app));
        BradaniaSDK.askPermissions(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9876, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(BradaniaSDK.hasRequiredPermissions(app));
        BradaniaSDK.askPermissions(activity);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** A config fetched a moment ago, kept as the SDK keeps it. */
    private void storeConfig(String json) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SPROBE_GEOFENCE_CONFIG_KEY", json)
                .putLong("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", System.currentTimeMillis()).commit();
    }

    /** A config with one launch job of one VOIP command against loopback. */
    private void storeLaunchJob(String appId, String extra) {
        storeConfig("{\"checkInterval\":3600,\"launchJobs\":[{\"appIds\":[\"" + appId + "\"],\"launchMode\":\"all\"" + extra
                + ",\"commands\":[{\"id\":\"7\",\"command\":\"VOIP|serverIP=127.0.0.1|callAttemptCount=1|callDuration=200|sipTimeout=300|rtpTimeout=300\"}]}]}");
    }

    /** The active network: Wi-Fi or a home (not roaming) mobile network. */
    private void network(int transport) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private List<String> logc() {
        return server.logPosts.getOrDefault("/logc", List.of());
    }

    /**
     * With a last known location, init counts the launch and runs the launch job for this app: its command goes to the
     * probe commands and the result to /logc. Another app's job, a launch off the job's frequency or country, runs nothing.
     */
    @Test
    public void launchJobRunsCommandsOfThisApp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.37);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        storeLaunchJob(app.getPackageName(), "");
        network(NetworkCapabilities.TRANSPORT_CELLULAR); // the launch job's commands don't run while roaming

        BradaniaSDK.init(app);
        assertTrue(WorkHost.after(Duration.ZERO, () -> logc().size() == 1 && alarms().peekNextScheduledAlarm() != null));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("key_launch_count", 0));
        assertTrue(logc().get(0).contains("PROBE|id=7|type=LaunchTest<CMD>VOIP|serverIP=127.0.0.1|"));

        storeLaunchJob("com.other.app", "");
        BradaniaSDK.runLaunchJob(app, location);
        storeLaunchJob(app.getPackageName(), ",\"launchFrequency\":0.5"); // launch 1 of every 2nd
        BradaniaSDK.runLaunchJob(app, location);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("at");
        storeLaunchJob(app.getPackageName(), ",\"countries\":[\"DE\"]");
        BradaniaSDK.runLaunchJob(app, location);
        assertEquals(1, logc().size());

        // In the free version a "<FREE>" job matches any app; the country matches.
        storeLaunchJob("<FREE>", ",\"countries\":[\"at\"]");
        BradaniaSDK.runLaunchJob(app, location);
        assertEquals(2, logc().size());
    }

    /** The intent Play services' geofencing delivers to the receiver's PendingIntent. */
    private void geofenceEvent(String areaId, int transition, Location at, int errorCode) throws Exception {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) GeofenceHelper.buildGeofence(at, 70f, areaId)).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>(List.of(parcel.marshall()));
        parcel.recycle();
        app.sendBroadcast(new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("gms_error_code", errorCode)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", at));
        WorkHost.after(Duration.ZERO, () -> true);
    }

    /** The input data the request was enqueued with (WorkManager keeps it in its database, read off the main thread). */
    private Data input(WorkInfo work) throws Exception {
        FutureTask<Data> read = new FutureTask<>(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString()).input);
        new Thread(read).start();
        return read.get();
    }

    /**
     * Leaving the main area records the point and starts a forced config run there; dwelling starts an unforced one,
     * but not while a one-time config run is still queued or running. Error events are dropped.
     */
    @Test
    public void geofenceTransitionsStartConfigRuns() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2);
        here.setLongitude(16.37);
        geofenceEvent("MainArea", Geofence.GEOFENCE_TRANSITION_EXIT, here, 1000);
        assertNull(work("CONFIG_COMMAND_WORKER_ONE_TIME"));

        geofenceEvent("MainArea", Geofence.GEOFENCE_TRANSITION_EXIT, here, -1);
        WorkInfo first = work("CONFIG_COMMAND_WORKER_ONE_TIME");
        assertTrue(input(first).getBoolean("IS_FORCE_KEY", false));
        assertTrue(input(first).getString("LOCATION_KEY").contains("48.2"));
        assertEquals(1, new JSONArray(PreferencesStore.getInstance(app).getStringPref("TEST_POINTS_LOCATIONS_JSON", "[]")).length());

        geofenceEvent("MainArea", Geofence.GEOFENCE_TRANSITION_DWELL, here, -1);
        assertEquals(first.getId(), work("CONFIG_COMMAND_WORKER_ONE_TIME").getId());

        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        geofenceEvent("MainArea", Geofence.GEOFENCE_TRANSITION_DWELL, here, -1);
        WorkInfo second = work("CONFIG_COMMAND_WORKER_ONE_TIME");
        assertNotEquals(first.getId(), second.getId());
        assertFalse(input(second).getBoolean("IS_FORCE_KEY", true));
        assertEquals(1, new JSONArray(PreferencesStore.getInstance(app).getStringPref("TEST_POINTS_LOCATIONS_JSON", "[]")).length());
    }

    /** Foreground mode re-enqueues the idle one-time workers every config interval until it is stopped. */
    @Test
    public void foregroundModeKeepsWorkersGoingUntilStopped() throws Exception {
        storeConfig("{\"checkInterval\":3600,\"settings\":{\"foregroundModeInterval\":200}}");
        String[] names = {"PASSIVE_WORKER_ONE_TIME", "CONFIG_COMMAND_WORKER_ONE_TIME", "BackupWorker_ONE_TIME"};
        BradaniaSDK.Probe.startForegroundMode(app);
        assertTrue(WorkHost.after(Duration.ZERO, () -> Arrays.stream(names).allMatch(name -> work(name) != null && work(name).getState() == WorkInfo.State.RUNNING)));
        UUID passive = work(names[0]).getId();
        UUID config = work(names[1]).getId();

        // Once one has stopped (here: cancelled), the next round starts it again; the running ones are left alone.
        WorkManager.getInstance(app).cancelUniqueWork(names[1]).getResult().get();
        assertTrue(WorkHost.after(Duration.ZERO, () -> work(names[1]) != null && work(names[1]).getState() == WorkInfo.State.RUNNING));
        UUID restarted = work(names[1]).getId();
        assertNotEquals(config, restarted);
        // Later rounds leave the running ones alone, also where an earlier, cancelled run carries the same tag.
        Thread.sleep(1_000);
        assertEquals(restarted, work(names[1]).getId());
        assertEquals(passive, work(names[0]).getId());

        BradaniaSDK.Probe.stopForegroundMode();
        Thread loop = (Thread) ContextHolder2.getInstance().thread;
        loop.join(5_000);
        assertFalse(loop.isAlive());
    }
}
