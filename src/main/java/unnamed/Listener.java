package unnamed;

import android.location.Location;

import com.bradania.android.sdk.Models.Passive.PState;

import org.json.JSONObject;

/**
 * A passive measurement module (CellMetricsModule, NetworkModule, PhoneStateCollector,
 * ThroughputMeasurer, IcmpPingBlock, BackgroundTask). start records one batch of per-SIM states
 * (the passive worker thread calls it every cycle; ReportIssueTask five times), fillJsonResult
 * writes the module's results into a JSON object shared by all modules (the per-SIM modules under
 * "subId_<id>"), reset prepares the module for a new period, and stop ends its handler thread.
 */
public interface Listener {
    /** The module's name, also used as the name of its handler thread. */
    String getName();

    /** Writes this period's results into result; nothing is written unless hasData() is true. */
    void fillJsonResult(JSONObject result);

    /** True when the module holds results worth writing. */
    boolean hasData();

    /** Records one batch of states (one per SIM), on the module's own handler thread. */
    void start(Location location, PState... states);

    void stop();

    void reset();
}
