package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Passive module for call drops and call quality. Each batch of per-SIM states is recorded on the
 * module's handler thread by PassiveModuleTask kind 10 into one SignalStats per subscription; the
 * call state path of each subscription is kept in the static callStateMap, so it is shared by every
 * instance. fillJsonResult writes the non-zero counters under "subId_<id>", keyed by the SignalStats
 * field names.
 */
public final class BackgroundTask implements Listener {
    public static final HashMap callStateMap = new HashMap();

    public final Context context;
    public final HashMap signalStatsMap = new HashMap();
    /**
     * -1 while no collection period is open; the first recorded batch stamps the start.
     */
    public volatile long startTimeMillis = -1L;
    public HandlerThread handlerThread;

    public BackgroundTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final String getName() {
        return "CallDrop";
    }

    @Override
    public final boolean hasData() {
        for (Object subId : signalStatsMap.keySet()) {
            ModuleDataState data = (ModuleDataState) signalStatsMap.get(subId);
            if (data != null && data.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void start(Location location, PState... states) {
        if (states == null) {
            EDebug.l("@ CallDrop::start(): pState == null");
            return;
        }
        // A terminated HandlerThread cannot be started again, so a new one replaces it.
        if (handlerThread == null || handlerThread.getState() == Thread.State.TERMINATED) {
            handlerThread = new HandlerThread(getName());
            handlerThread.start();
        }
        new Handler(handlerThread.getLooper()).post(new PassiveModuleTask(this, false, states, 10));
    }

    @Override
    public final void fillJsonResult(JSONObject result) {
        if (!hasData()) {
            EDebug.l("CallDrop::getJsonResult: INVALID result");
            return;
        }
        try {
            for (Integer subId : (Set<Integer>) signalStatsMap.keySet()) {
                SignalStats stats = (SignalStats) signalStatsMap.get(subId);
                if (stats == null) {
                    continue;
                }
                // An object another module already wrote for this subscription is reused.
                if (!result.has("subId_" + subId)) {
                    result.put("subId_" + subId, new JSONObject());
                }
                JSONObject subIdJson = (JSONObject) result.get("subId_" + subId);
                putIfNotZero(subIdJson, "callCount", stats.callCount);
                putIfNotZero(subIdJson, "count2gEvents", stats.count2gEvents);
                putIfNotZero(subIdJson, "count3gEvents", stats.count3gEvents);
                putIfNotZero(subIdJson, "count4gEvents", stats.count4gEvents);
                putIfNotZero(subIdJson, "badSessions2g", stats.badSessions2g);
                putIfNotZero(subIdJson, "badSessions3g", stats.badSessions3g);
                putIfNotZero(subIdJson, "badSessions4g", stats.badSessions4g);
                putIfNotZero(subIdJson, "lteSamples", stats.lteSamples);
                putIfNotZero(subIdJson, "callsWithPriorData", stats.callsWithPriorData);
                putIfNotZero(subIdJson, "callsWithoutPriorData", stats.callsWithoutPriorData);
                putIfNotZero(subIdJson, "pairedCallsCompleted", stats.pairedCallsCompleted);
                putIfNotZero(subIdJson, "unpairedCallsCompleted", stats.unpairedCallsCompleted);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        startTimeMillis = -1L;
    }

    private static void putIfNotZero(JSONObject json, String key, int value) throws Exception {
        if (value != 0) {
            json.put(key, value);
        }
    }

    @Override
    public final void stop() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public final void reset() {
        signalStatsMap.clear();
        startTimeMillis = -1L;
    }
}
