package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The state and dataSource fields take a different role for each use: mode state with an EntryDao,
 * image cache with a CacheDirSource, a B0 result, or a Provider2 binding. Calling a method that
 * does not match how the instance was built fails with a ClassCastException.
 */
public final class PassiveModeHelper implements Provider2 {

    public static PassiveModeHelper instance;

    public volatile Object state;
    public Object dataSource;
    /**
     * These are the defaults in seconds per day: 1 hour expected and 12 hours max. They are
     * static, so refreshMode overwrites them for every instance.
     */
    public static long expectedCollectionTimeSec = 60 * 60;
    public static long maxCollectionTimeSec = 60 * 60 * 12;

    public PassiveModeHelper(Object source) {
        dataSource = source;
    }
    public PassiveModeHelper(io.sentry.B0 instance) {
        state = null;
        dataSource = instance;
    }
    /**
     * Creates the instance lazily under the class lock, starting with PassiveModeState(2) and no
     * DAO.
     */
    public static PassiveModeHelper getInstance() {
        if (instance == null) {
            synchronized (PassiveModeHelper.class) {
                if (instance == null) {
                    PassiveModeHelper helper = new PassiveModeHelper();
                    helper.dataSource = null;
                    helper.state = new PassiveModeState(2);
                    instance = helper;
                }
            }
        }
        return instance;
    }
    public synchronized PassiveModeState refreshMode(Context context) {

        Config config = ConfigLoader.getConfig2(context, null);
        if (config != null && config.getSettings() != null && config.getSettings().getPassiveMeasurement() != null) {
            if (config.getSettings().getPassiveMeasurement().getExpectedCollectionTimeSec(context) != null) {
                expectedCollectionTimeSec = config.getSettings().getPassiveMeasurement().getExpectedCollectionTimeSec(context).intValue();
            }
            if (config.getSettings().getPassiveMeasurement().getMaxCollectionTimeSec(context) != null) {
                maxCollectionTimeSec = config.getSettings().getPassiveMeasurement().getMaxCollectionTimeSec(context).intValue();
            }
        }

        JSONObject totalActiveTime = loadTotalActiveTime(context);

        updateMode(context, totalActiveTime);

        return (PassiveModeState)state;
    }
    /**
     * The old row is deleted before the insert, so the key holds a single row; loading reads only
     * the first row.
     */
    public synchronized void saveTotalActiveTime(Context context, JSONObject json) {
        if (dataSource == null) {
            dataSource = AppDatabase.d(context).c();
        }
        BackupLogEntry[] logEntries = new BackupLogEntry[1];
        BackupLogEntry entry = new BackupLogEntry(0);
        entry.value = json.toString();
        entry.key = "pm_total_active_time";
        entry.timestamp = System.currentTimeMillis();
        logEntries[0] = entry;
        ((EntryDao) dataSource).deleteByKey("pm_total_active_time");
        ((EntryDao) dataSource).insert(logEntries);
    }

    public synchronized JSONObject loadTotalActiveTime(Context context) {
        if (dataSource == null) {
            dataSource = AppDatabase.d(context).c();
        }
        ArrayList<BackupLogEntry> arLogEntries = ((EntryDao) dataSource).getByKey("pm_total_active_time");

        JSONObject json = new JSONObject();
        try {
            // An empty result or an unparsable stored value leaves a fresh object. The defaults
            // below then restart the daily window.
            if (!arLogEntries.isEmpty()) {
                json = new JSONObject(arLogEntries.get(0).value);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        if (!json.has("init_time")) {
            try {
                json.put("init_time", System.currentTimeMillis());
            } catch (Exception e) {
                EDebug.l(e);
            }
        }
        if (!json.has("counter")) {
            try {
                json.put("counter", 0);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        // reset the counter once more than a day has passed since init_time
        long initTimestamp = System.currentTimeMillis();
        try {
            initTimestamp = json.getLong("init_time");
        } catch (Exception e) {
            EDebug.l(e);
        }

        // After 24 hours the window restarts: init_time becomes now, counter becomes 0, and the
        // change is persisted.
        if (initTimestamp + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            try {
                json.put("init_time", System.currentTimeMillis());
                json.put("counter", 0);
                saveTotalActiveTime(context, json);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

        return json;
    }
    public void updateMode(Context context, JSONObject totalActiveTime) {
        // The state is replaced on every call, and this method is not synchronized itself.
        state = new PassiveModeState(2);

        long collectedTimeSec = 0;
        try {
            collectedTimeSec = totalActiveTime.getLong("counter");
        } catch (Exception e) {
            EDebug.l(e);
        }

        // If init_time cannot be read it falls back to now, so percentDay is nearly 0.
        long initTimestamp = System.currentTimeMillis();
        try {
            initTimestamp = totalActiveTime.getLong("init_time");
        } catch (Exception e) {
            EDebug.l(e);
        }
        long dayMills = 24 * 60 * 60 * 1000;
        // This is the fraction of the day elapsed since init_time; the +1 ms keeps it above zero.
        // Example: 6 hours in gives 0.25, so expected is 3600 × 0.25 = 900 s and max is 43200 ×
        // 0.25 = 10800 s.
        double percentDay = 1d * (System.currentTimeMillis() + 1 - initTimestamp) / dayMills;
        double expectedCollectionTimeNow = expectedCollectionTimeSec * percentDay;
        double maxCollectionTimeNow = maxCollectionTimeSec * percentDay;

        String logLine =
                "setNewMode()" +
                ": percentDay = " + percentDay +
                " | expectedCollectionTimeNow = " + expectedCollectionTimeNow +
                " | collectedTimeSec = " + collectedTimeSec +
                " | maxCollectionTimeNow = " + maxCollectionTimeNow +
                " | initTimestamp: " + initTimestamp +
                " | EXPECTED_COLLECTION_TIME_SEC: " + expectedCollectionTimeSec +
                " | MAX_COLLECTION_TIME_SEC: " + maxCollectionTimeSec;
        EDebug.l("PMModeHelper::" + logLine);
        Analytics.getInstance().logEvent(context, AnalyticsEvent.PM_MODE_PROGRESS, logLine);

        Boolean isCharging = CommonUtils.isCharging2(context);
        if (isCharging != null && isCharging) {
            ((PassiveModeState)state).isCharging = true;
        } else {
            // When not charging, isCharging is still set true while collection lags the pro-rated
            // expected time. The flag does not reflect battery state alone.
            if (collectedTimeSec < expectedCollectionTimeNow) {
                ((PassiveModeState)state).isCharging = true;
            } else {
                ((PassiveModeState)state).isCharging = false;
            }
        }

        // Once collection reaches the pro-rated maximum, speed tests may be skipped.
        if (collectedTimeSec >= maxCollectionTimeNow) {
            ((PassiveModeState)state).canSkipSpeedTest = true;
        } else {
            ((PassiveModeState)state).canSkipSpeedTest = false;
        }
    }

    /**
     * Lazy init with double-checking on the volatile state field. If the cache directory is
     * missing or cannot be created, it falls back to KoinHolder(20).
     */
    public ImageCache getDiskCache() {
        ImageCache result = (ImageCache) state;
        if (result == null) {
            synchronized (this) {
                result = (ImageCache) state;
                if (result == null) {
                    final File cacheDir = ((ContextHolder2) ((CacheDirSource) dataSource).holder).context.getCacheDir();
                    File index = null;
                    if (cacheDir != null) {
                        File cacheDir1 = new File(cacheDir, "image_manager_disk_cache");
                        index = cacheDir1;
                    }
                    if (index != null && (index.isDirectory() || index.mkdirs())) {
                        result = new DiskLruCacheWrapper(index);
                        state = result;
                    }
                }
                if (result == null) {
                    result = (ImageCache) (state = new KoinHolder(20));
                }
            }
        }
        return result;
    }
    public Object resolve(Context context) {
        Object result = this.state;
        if (result == null) {
            synchronized (this) {
                result = this.state;
                if (result == null) {
                    this.state = result = ((io.sentry.B0) this.dataSource).c(context);
                }
            }
        }
        return result;
    }
    /**
     * The binding from dataSource must be non-null; it is computed once and then cached.
     */
    @Override
    public Object get() {
        Object state = this.state;
        if (state == null) {
            synchronized (this) {
                state = this.state;
                if (state == null) {
                    Object binding = ((Provider2) this.dataSource).get();
                    FreqReader.checkNotNull(binding, "Argument must not be null");
                    state = binding;
                    this.state = state;
                }
            }
        }
        return state;
    }

    public PassiveModeHelper() {}
}
