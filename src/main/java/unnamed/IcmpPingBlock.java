/*
 * Runs an ICMP ping measurement on a dedicated HandlerThread and reports it once as JSON. start
 * creates or reuses the thread and posts a MeasurementJobRunnable to it. fillJsonResult writes the
 * results only when hasData accepts them, then clears the result fields so the same result is
 * never reported twice. A positive startTimeMillis blocks new runs until reset sees that
 * timeoutMillis has passed. stop quits the thread and drops it, so the next start builds a fresh
 * one.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Models.Probe.Ping;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;

import org.json.JSONObject;

public final class IcmpPingBlock implements Listener {
    public volatile long startTimeMillis;
    public HandlerThread handlerThread;
    public Ping pingProbe;
    public Integer sampleLimit;
    public Long timeoutMillis;
    public Long ttfbMs;
    public String domain;
    public PingResult pingResult;

    @Override
    public final boolean hasData() {
        // A result counts only if the minimum ping lies strictly between 0 and 10000 and no more
        // packets were received than sent.
        return pingResult != null && pingResult.min > 0.0 && pingResult.min < 10000.0 && pingResult.packetsReceived <= pingResult.packetsTransmitted;
    }

    @Override
    public final void fillJsonResult(JSONObject data) {
        if (!this.hasData()) return;
        System.currentTimeMillis();

        try {
            data.put("PingSamples", pingResult.array);
            data.put("Ping", (double) pingResult.min);
            data.put("Jitter", CommonUtils.averageDifference(pingResult.array));
            data.put("Domain", domain);
            data.put("PacketDiscard", pingResult.getPacketDiscard());
            data.put("OutOfOrderCount", pingResult.packetsOutOfOrder);
            data.put("PacketLoss", pingResult.getPacketLoss());
            // Extra bandwidth fields are written only when the probe's minimum ping exceeds the
            // result's minimum ping.
            if (pingProbe != null && pingProbe.MinPing > 0.0D && pingResult.min > 0.0F && pingProbe.MinPing > (double) pingResult.min) {
                // The difference is floored at 1. Example: 45.0 minus 25.0 gives 20.0, while a gap
                // of 0.3 becomes 1.0.
                double pingDifference = (double) Math.max(pingProbe.MinPing - (double) pingResult.min, 1.0D);
                // Example: with pingDifference 20.0, 1.6384E8 / 20.0 = 8,192,000, then / 1,000,000
                // = 8.192.
                data.put("PingBandwidth", 1.6384E8D / pingDifference / 1000000.0D);
                data.put("PingSamplesLarge", pingProbe.Times);
            }

            if (ttfbMs != null) data.put("TTFB", ttfbMs);
        } catch (Exception e) {
            // A JSON error stops the remaining puts, but the fields below are still cleared.
            EDebug.l(e);
        }

        // Clearing here makes hasData false until a new result is stored.
        pingResult = null;
        pingProbe = null;
        ttfbMs = null;
    }

    @Override
    public final void start(Location location, PState... states) {
        // A positive start time blocks a new run; reset sets it back to -1.
        if (startTimeMillis > 0L) return;
        // The thread is rebuilt when it is absent or has ended after stop.
        if (handlerThread == null || handlerThread.getState() == Thread.State.TERMINATED) {
            handlerThread = new HandlerThread(getName());
            handlerThread.start();
        }

        if (location != null) new Location(location);

        // Errors while posting are swallowed, so start can return without any job queued.
        try {
            (new Handler(handlerThread.getLooper())).post(new MeasurementJobRunnable(this, 14));
        } catch (Exception ignored) {
            // Ignored
        }
    }

    @Override
    public final void stop() {
        // Nulling the reference together with the TERMINATED check in start makes the next start
        // create a new thread.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public final String getName() {
        return "ICMPPingBlock";
    }

    @Override
    public final void reset() {
        // timeoutMillis is unboxed here, so it must be set before reset is called. Example: start
        // at 1,000, timeout 5,000 and now 7,000 gives 6,000 > 5,000, so the block is released.
        if (System.currentTimeMillis() - startTimeMillis > timeoutMillis) {
            startTimeMillis = -1L;
        }
    }
}
