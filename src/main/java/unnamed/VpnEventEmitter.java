/*
 * Turns native VPN events into maps and hands them to the static NativeVpnModule instance through
 * its per-event emit methods. Every method reads that instance at call time, and when it is null
 * it logs the status or progress at debug level and drops the event, so nothing is queued before
 * the module exists. Status values are sent under the key status, taken from the enum's value
 * string.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class VpnEventEmitter {

    public static void emitVpnStatus(VpnStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        String statusString = status.value;
        NativeVpnModule instance = NativeVpnModule.instance;
        if (instance == null) {
            Log.d("NativeVpnModule", "emitVpnStatus: instance is null, event dropped (status=" + statusString + ")");
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("status", statusString);
        instance.emitOnVpnStatus(createMap);
    }

    /**
     * Builds the same map as emitVpnStatus but sends it through emitOnVpnPrepare.
     */
    public static void emitVpnPrepareStatus(VpnStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        String statusString = status.value;
        NativeVpnModule instance = NativeVpnModule.instance;
        if (instance == null) {
            Log.d("NativeVpnModule", "emitVpnPrepareStatus: instance is null, event dropped (status=" + statusString + ")");
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("status", statusString);
        instance.emitOnVpnPrepare(createMap);
    }

    public static void emitAnalysisOutcome(String status, AnalysisOutcome analysisOutcome) {
        Intrinsics.checkNotNullParameter(status, "status");
        NativeVpnModule instance = NativeVpnModule.instance;
        if (instance == null) {
            Log.d("NativeVpnModule", "emitAnalysisOutcome: instance is null, event dropped (status=" + status + ")");
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("status", status);
        // A null outcome is sent as an explicit null under rateLimit rather than leaving the key
        // out, so the map from this method always has that key.
        if (analysisOutcome == null) {
            createMap.putNull("rateLimit");
        } else {
            WritableMap createMap2 = Arguments.createMap();
            createMap2.putBoolean("limited", analysisOutcome.limited);
            createMap2.putInt("method", analysisOutcome.method);
            createMap.putMap("rateLimit", createMap2);
        }
        instance.emitOnVpnAnalysisOutcome(createMap);
    }

    public static void emitAnalysisProgress(AnalysisProgress snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        int i = snapshot.progress;
        NativeVpnModule instance = NativeVpnModule.instance;
        if (instance == null) {
            Log.d("NativeVpnModule", "emitAnalysisProgress: instance is null, event dropped (progress=" + i + ")");
            return;
        }
        WritableMap createMap = Arguments.createMap();
        // For example, a snapshot with progress 40, 10 total bridges and 4 pinged bridges yields
        // progress 40, total_bridges 10, pinged_bridges 4, with is_finished copied from the flag.
        createMap.putInt("progress", i);
        createMap.putInt("total_bridges", snapshot.totalBridges);
        createMap.putInt("pinged_bridges", snapshot.pingedBridges);
        createMap.putBoolean("is_finished", snapshot.isFinished);
        instance.emitOnVpnAnalysisProgress(createMap);
    }
}
