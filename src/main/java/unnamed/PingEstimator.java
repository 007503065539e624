package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system ping tool, the same way the SDK's router probe does, and turns its
 * reply lines into a PingResult. count requests are sent interval seconds apart (at least 0.2 s,
 * the minimum for unprivileged ping); each reply may take timeout seconds and the whole run at most
 * deadline seconds.
 */
public final class PingEstimator {
    private static final Pattern REPLY = Pattern.compile("icmp_seq=(\\d+).*time=([0-9.]+)");

    /** Pings host count times and returns the round-trip times; never null. */
    public static PingResult measurePing(String host, int count, int timeout, int deadline, double interval) {
        PingResult result = new PingResult();
        result.packetsTransmitted = count;
        double step = Math.max(interval, 0.2D);
        String command = "ping -c " + count + " -i " + String.format(Locale.US, "%.1f", step)
                + " -n -W " + timeout + " -w " + deadline + " " + host;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int lastSequence = -1;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = REPLY.matcher(line);
                if (!matcher.find()) {
                    continue;
                }
                int sequence = Integer.parseInt(matcher.group(1));
                float time = Float.parseFloat(matcher.group(2));
                if (sequence < lastSequence) {
                    result.packetsOutOfOrder++;
                }
                lastSequence = Math.max(lastSequence, sequence);
                result.packetsReceived++;
                result.array.add(time);
                if (result.min == 0.0F || time < result.min) {
                    result.min = time;
                }
            }
            process.waitFor();
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /** The same as measurePing, under the name the probes use. */
    public static PingResult estimate(String host, int count, int timeout, int deadline, double interval) {
        return measurePing(host, count, timeout, deadline, interval);
    }

    /** The same as measurePing, under the name the server lookup uses. */
    public static PingResult pingStats(String host, int count, int timeout, int deadline, double interval) {
        return measurePing(host, count, timeout, deadline, interval);
    }

    /**
     * Pings at a fixed interval in ms (ping protocol 1): 2 s per reply, and a deadline of the
     * whole series plus 2 s.
     */
    public static PingResult measurePingFixedInterval(String host, int count, long intervalMs) {
        double interval = intervalMs / 1000.0D;
        int deadline = (int) Math.ceil(count * Math.max(interval, 0.2D)) + 2;
        return measurePing(host, count, 2, deadline, interval);
    }

    /** The smallest of three fixed-interval round trips in ms; 0 when none came back. */
    public static long measureLatency(String host) {
        return (long) measurePingFixedInterval(host, 3, 200L).min;
    }
}
