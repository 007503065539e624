/*
 * Collects per-subscription phone state counters and writes them into a JSON object. start creates
 * a dedicated handler thread when none is running and posts a PassiveModuleTask with the given
 * states to it; stop quits that thread. hasData reports whether any subscription entry is ready.
 * fillJsonResult, gated on hasData, writes each entry's non-zero counters under a subId_ key and
 * then sets lastUpdateNanos to -1. reset empties the subscription map.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public final class PhoneStateCollector implements Listener {
    /**
     * Replaced by start whenever it is null or terminated, because a Java thread cannot be started
     * twice.
     */
    public HandlerThread handlerThread;
    /**
     * Set to -1 by both fillJsonResult and reset.
     */
    public volatile long lastUpdateNanos;
    /**
     * Keyed by subscription id. Values are read as PendingCounter for counts and as
     * ModuleDataState for readiness, and null values are skipped.
     */
    public HashMap subscriptions;

    @Override
    public final void fillJsonResult(JSONObject targetObj) {
        EDebug.l("PhoneState::getJsonResult()");
        // Nothing is written and lastUpdateNanos is left as is unless at least one subscription
        // passes isReady.
        if (!hasData()) {
            EDebug.l("PhoneState::getJsonResult: INVALID result");
            return;
        }
        System.currentTimeMillis();
        try {
            // Once a single ready entry exists, every non-null entry is written, including entries
            // whose own isReady is false.
            for (Integer subId : (Set<Integer>) this.subscriptions.keySet()) {
                PendingCounter pendingCounter = (PendingCounter) this.subscriptions.get(subId);
                if (pendingCounter == null) {
                    continue;
                }
                // An object already present under the key is reused, so counters land beside
                // whatever the caller stored there; subscription 2, for example, goes under
                // subId_2.
                if (!targetObj.has("subId_" + subId)) {
                    targetObj.put("subId_" + subId, new JSONObject());
                }
                JSONObject subscriptionObj = (JSONObject) targetObj.get("subId_" + subId);
                int idleCount = pendingCounter.idleCount;
                // Zero counters are omitted, so an entry with all four counts at zero ends up as
                // an empty object.
                if (idleCount != 0) {
                    subscriptionObj.put("state_idle", idleCount);
                }
                int callCount = pendingCounter.callCount;
                if (callCount != 0) {
                    subscriptionObj.put("state_call", callCount);
                }
                int sessionCount = pendingCounter.sessionCount;
                if (sessionCount != 0) {
                    subscriptionObj.put("state_session", sessionCount);
                }
                int callAndSessionCount = pendingCounter.callAndSessionCount;
                if (callAndSessionCount != 0) {
                    subscriptionObj.put("state_call_and_session", callAndSessionCount);
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        this.lastUpdateNanos = -1L;
    }

    @Override
    public final String getName() {
        return "PhoneState";
    }

    @Override
    public final boolean hasData() {
        HashMap subscriptions = this.subscriptions;
        for (Integer subId : (Set<Integer>) subscriptions.keySet()) {
            ModuleDataState moduleDataState = (ModuleDataState) subscriptions.get(subId);
            if (moduleDataState != null && moduleDataState.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reset() {
        this.subscriptions.clear();
        this.lastUpdateNanos = -1L;
    }

    @Override
    public final void start(Location location, PState... states) {
        // A null states array returns before any thread is created or reused.
        if (states == null) {
            EDebug.l("@ PhoneState::start(): pState == null");
            return;
        }
        Handler handler;
        Thread thread = this.handlerThread;
        // A thread that stop has quit is replaced only once its state reads TERMINATED.
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            this.handlerThread = new HandlerThread("PhoneState");
            this.handlerThread.start();
        }
        if (location == null) {
            // HandlerThread.getLooper waits until the thread has prepared its looper, so the
            // handler can be built right after start.
            handler = new Handler(this.handlerThread.getLooper());
        } else {
            new Location(location);
            handler = new Handler(this.handlerThread.getLooper());
        }
        // The task runs on the handler thread rather than the caller's, and receives this
        // collector and the states.
        handler.post(new PassiveModuleTask(this, false, states, 7));
    }

    @Override
    public final void stop() {
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            // quit discards messages still queued, so a posted task that has not yet run never
            // runs.
            handlerThread.quit();
        }
    }
}
