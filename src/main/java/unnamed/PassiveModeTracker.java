package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's passive mode: how much passive collection time has been spent today (the
 * "pm_total_active_time" row of the key_value table) against the expected and maximum daily
 * times from the config. refreshMode answers whether more data is needed and whether the maximum
 * is reached (PassiveWorker, ConfigWorker, PassiveMeasurementsService). state holds the current
 * PassiveModeState and dataSource the KeyValueDao. These members were PassiveModeHelper's; they
 * moved here because that class's other roles belong to Glide and Sentry internals.
 */
public final class PassiveModeTracker {

    public static PassiveModeTracker instance;

    public volatile Object state;
    public Object dataSource;
    /**
     * These are the defaults in seconds per day: 1 hour expected and 12 hours max. They are
     * static, so refreshMode overwrites them for every instance.
     */
    public static long expectedCollectionTimeSec = 60 * 60;
    public static long maxCollectionTimeSec = 60 * 60 * 12;

    /**
     * Creates the instance lazily under the class lock, starting with PassiveModeState(2) and no
     * DAO.
     */
    public static PassiveModeTracker getInstance() {
        if (instance == null) {
            synchronized (PassiveModeTracker.class) {
                if (instance == null) {
                    PassiveModeTracker helper = new PassiveModeTracker();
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
            dataSource = AppDatabase.getInstance(context).getKeyValueDao();
        }
        KeyValueEntry[] logEntries = new KeyValueEntry[1];
        KeyValueEntry entry = new KeyValueEntry(0);
        entry.value = json.toString();
        entry.key = "pm_total_active_time";
        entry.timestamp = System.currentTimeMillis();
        logEntries[0] = entry;
        ((KeyValueDao) dataSource).deleteByKey("pm_total_active_time");
        ((KeyValueDao) dataSource).insert(logEntries);
    }

    public synchronized JSONObject loadTotalActiveTime(Context context) {
        if (dataSource == null) {
            dataSource = AppDatabase.getInstance(context).getKeyValueDao();
        }
        List<KeyValueEntry> arLogEntries = ((KeyValueDao) dataSource).getByKey("pm_total_active_time");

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
            ((PassiveModeState)state).needsMoreData = true;
        } else {
            // When not charging, more data is needed only while collection lags the pro-rated
            // expected time. While charging it is always needed.
            if (collectedTimeSec < expectedCollectionTimeNow) {
                ((PassiveModeState)state).needsMoreData = true;
            } else {
                ((PassiveModeState)state).needsMoreData = false;
            }
        }

        // Once collection reaches the pro-rated maximum, the passive service may stop collecting.
        if (collectedTimeSec >= maxCollectionTimeNow) {
            ((PassiveModeState)state).reachMaxCollectionTime = true;
        } else {
            ((PassiveModeState)state).reachMaxCollectionTime = false;
        }
    }

    public PassiveModeTracker() {}
}
