package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Process-wide timer store. laps holds the start time (epoch ms) of each running lap by name, such
 * as the passive service's "F_PM_TOTAL_ACTIVE_TIME"; the stored times are the accumulated totals
 * by name, kept as one JSON object in the SDK preferences.
 */
public final class KeyValueStore {
    private static KeyValueStore instance;

    public final HashMap laps = new HashMap<>();

    public static synchronized KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        return instance;
    }

    /** The stored totals; an absent or unreadable value gives an empty object. */
    public JSONObject getStoredTimes(Context context) {
        String json = PreferencesStore.getInstance(context).getStringPref("TIMER_HELPER_STORED_TIMES", null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }
        return new JSONObject();
    }

    public void saveStoredTimes(Context context, String json) {
        PreferencesStore.getInstance(context).setStringPref("TIMER_HELPER_STORED_TIMES", json);
    }
}
