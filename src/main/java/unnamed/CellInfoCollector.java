package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.SignalStrengthValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a TelephonyStateListener of kind 4 records: the service states and signal strengths it
 * sees (keyed by arrival time, consecutive repeats skipped through the digests), the histogram of
 * signal values, and the connection-type transitions as "previous|current" strings.
 * connectionType stays null until the first service-state callback.
 */
public final class CellInfoCollector {
    public final Context context;
    public final HashMap<Long, String> serviceStates = new HashMap<>();
    public final HashMap<Long, String> signalStrengths = new HashMap<>();
    public final SignalStrengthValues signalStrengthStats = new SignalStrengthValues();
    public final List<String> connectionTypeChanges = new ArrayList<>();
    public String connectionType;
    /** Digests of the last stored service state and signal strength. */
    public String serviceStateHash = "";
    public String signalStrengthHash = "";

    public CellInfoCollector(Context context) {
        this.context = context;
    }
}
