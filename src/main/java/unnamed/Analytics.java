package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's remote debugging ("RDebug"). Each event becomes a snapshot of the device state that
 * SnapshotTask stores as a "logSdkDebug" row, but only while the config holds a debug command for
 * this app and device; BackupWorker later uploads the rows with sendSdkDebugLog. The delivery
 * counters (stored, sent and cleared rows per log type) live in the default shared preferences.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    /** Config and database, loaded by the first snapshot and reused by later ones. */
    public Config config;
    public AppDatabase database;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * Records the event with an optional message on its own thread. The calling thread's id goes
     * into the snapshot.
     */
    public void logEvent(Context context, AnalyticsEvent event, String message) {
        if (context == null) {
            return;
        }
        int threadId = (int) Thread.currentThread().getId();
        new Thread(new SnapshotTask(this, context.getApplicationContext(), threadId, event, message)).start();
    }

    /** The same as logEvent; the SDK's entry points use this name. */
    public void track(Context context, AnalyticsEvent event, String message) {
        logEvent(context, event, message);
    }

    /** The same as logEvent; the workers use this name. */
    public void sendEvent(Context context, AnalyticsEvent event, String message) {
        logEvent(context, event, message);
    }

    /** Adds one to the stored counter. */
    public synchronized void incrementCounter(Context context, DebugCounters.Counter counter) {
        if (context == null || counter == null) {
            return;
        }
        String key = counterKey(counter);
        long value = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(key, 0L);
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putLong(key, value + 1L).apply();
    }

    /** The same as incrementCounter; BackupWorker uses this name. */
    public void sendCounter(Context context, DebugCounters.Counter counter) {
        incrementCounter(context, counter);
    }

    /** The stored counters; null without a context. */
    public synchronized DebugCounters getDebugCounters(Context context) {
        if (context == null) {
            return null;
        }
        DebugCounters counters = new DebugCounters();
        counters.setDbLogPM(read(context, DebugCounters.Counter.DB_LOG_PM));
        counters.setDbLogC(read(context, DebugCounters.Counter.DB_LOG_C));
        counters.setDbLogS(read(context, DebugCounters.Counter.DB_LOG_S));
        counters.setSentLogPM(read(context, DebugCounters.Counter.SENT_LOG_PM));
        counters.setSentLogC(read(context, DebugCounters.Counter.SENT_LOG_C));
        counters.setSentLogS(read(context, DebugCounters.Counter.SENT_LOG_S));
        counters.setDbClearLogPM(read(context, DebugCounters.Counter.DB_CLEAR_LOG_PM));
        counters.setDbClearLogC(read(context, DebugCounters.Counter.DB_CLEAR_LOG_C));
        counters.setDbClearLogS(read(context, DebugCounters.Counter.DB_CLEAR_LOG_S));
        return counters;
    }

    /**
     * Uploads one stored snapshot (the compressed payload of a "logSdkDebug" row) to
     * {logsUrl}/logSdkDebug of the built-in back end. Only HTTP 200 counts as sent; any failure
     * returns false so the row is kept for the next backup run.
     */
    public static boolean sendSdkDebugLog(String data) {
        HttpURLConnection connection = null;
        try {
            String baseUrl = AppConfig.urls().logsUrl;
            connection = (HttpURLConnection) new URL(baseUrl + "/logSdkDebug").openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            EDebug.l(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String counterKey(DebugCounters.Counter counter) {
        return "SPROBE_DEBUG_COUNTER_" + counter.name();
    }

    private static long read(Context context, DebugCounters.Counter counter) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(counterKey(counter), 0L);
    }
}
