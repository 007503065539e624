package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The passive service's worker thread (one per process in instance). Its handler takes:
 * what == 1 with a Location as obj: one measurement with that fix; what == 1, arg1 == 1 without a
 * Location: asks LocationFinder for a fresh fix first (location-helper settings as stored);
 * what == 2: the service times out, the modules stop.
 * A measurement refreshes the per-SIM states, starts every module (tasks) with the fix, gives them
 * one second on their own threads (as the issue report's on-the-fly round does), and then stores
 * the states and the module results as one "logPassive" row
 * ({"StartTimestamp", "FinishTimestamp", "Subscriptions"}) that BackupWorker uploads; the modules are
 * then reset for the next fix.
 */
public final class PassiveMeasurementThread extends Thread {
    public static volatile PassiveMeasurementThread instance;

    public volatile Handler handler;
    public volatile Context context;
    public final ArrayList tasks = new ArrayList<Listener>();
    public PState[] states;

    public PassiveMeasurementThread() {
        super("PassiveMeasurementThread");
    }

    @Override
    public void run() {
        Looper.prepare();
        createModules();
        handler = new Handler(Looper.myLooper(), this::handleMessage);
        Looper.loop();
    }

    /**
     * The cell modules (call block, coverage, mobility, poor dominance, signal strength), the
     * network modules (dominating networks, neighbour visibility, packet traffic), phone state,
     * throughput, and the ICMP ping module when the config enables it.
     */
    private void createModules() {
        for (int type = 0; type <= 4; type++) {
            tasks.add(new CellMetricsModule(context, type));
        }
        for (int type = 0; type <= 2; type++) {
            tasks.add(new NetworkModule(context, type));
        }
        PhoneStateCollector phoneState = new PhoneStateCollector();
        phoneState.subscriptions = new java.util.HashMap();
        phoneState.reset();
        tasks.add(phoneState);
        ThroughputMeasurer throughput = new ThroughputMeasurer();
        throughput.context = context;
        throughput.reset();
        tasks.add(throughput);
        if (PassiveMeasurementsService.pingModuleEnabled) {
            IcmpPingBlock ping = new IcmpPingBlock();
            ping.domain = PassiveMeasurementsService.pingHost;
            ping.sampleLimit = PassiveMeasurementsService.pingCount;
            ping.timeoutMillis = PassiveMeasurementsService.pingTimeoutMs;
            ping.startTimeMillis = -1L;
            tasks.add(ping);
        }
    }

    private boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1: {
                    Location location = msg.obj instanceof Location ? (Location) msg.obj : null;
                    if (location == null && msg.arg1 == 1) {
                        PreferencesStore store = PreferencesStore.getInstance(context);
                        location = LocationFinder.getInstance(context).requestFreshLocation(
                                store.getMinValidAccuracy(),
                                PreferenceManager.getDefaultSharedPreferences(store.context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500),
                                store.getLongPref("LOCATION_HELPER_TIMEOUT", 10000L),
                                store.getLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", 60000L));
                    }
                    if (location != null) {
                        measure(location);
                    }
                    return true;
                }
                case 2:
                    EDebug.l("PassiveMeasurementThread: timeout, modules stop");
                    stopModules();
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            EDebug.l(e);
            return true;
        }
    }

    private void measure(Location location) throws Exception {
        long start = System.currentTimeMillis();
        if (states == null) {
            states = PState.getPStatePerSIMList(context).toArray(new PState[0]);
        }
        for (PState state : states) {
            state.generateNewState(context);
        }
        for (Listener task : (ArrayList<Listener>) tasks) {
            task.start(location, states);
        }
        CommonUtils.sleepQuietly(1000L);

        JSONObject subscriptions = new JSONObject();
        for (PState state : states) {
            state.fillJson(subscriptions);
        }
        for (Listener task : (ArrayList<Listener>) tasks) {
            task.fillJsonResult(subscriptions);
        }
        JSONObject row = new JSONObject();
        row.put("StartTimestamp", start);
        row.put("FinishTimestamp", System.currentTimeMillis());
        row.put("Subscriptions", subscriptions);

        BackupLogEntry entry = new BackupLogEntry(0);
        entry.timestamp = System.currentTimeMillis();
        entry.type = "logPassive";
        entry.data = row.toString();
        AppDatabase.getInstance(context).getMeasurementDao().insertAll(entry);
        EDebug.l("PassiveMeasurementThread: logPassive stored");

        for (Listener task : (ArrayList<Listener>) tasks) {
            task.reset();
        }
    }

    private void stopModules() {
        for (Listener task : (ArrayList<Listener>) tasks) {
            try {
                task.stop();
            } catch (Exception e) {
                EDebug.l(e);
            }
        }
    }

    /** Stops the modules and ends the thread's loop. */
    public void quit() {
        stopModules();
        Handler current = handler;
        if (current != null) {
            current.getLooper().quitSafely();
        }
    }
}
