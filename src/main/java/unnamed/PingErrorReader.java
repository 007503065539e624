package unnamed;

import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads the router ping process's error stream into PingProbe.results, next to its output lines,
 * until the stream ends, the deadline (epoch ms) passes or the probe stops running. Moved out of
 * LocationRunnable (its kind 1), whose other kinds belong to unrelated code.
 */
public final class PingErrorReader implements Runnable {
    public final PingProbe ping;
    public final Process process;
    public final long deadline;

    public PingErrorReader(PingProbe ping, Process process, long deadline) {
        this.ping = ping;
        this.process = process;
        this.deadline = deadline;
    }

    @Override
    public final void run() {
        try {
            final BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            while (true) {
                String line = errorReader.readLine();
                if (line == null) break;

                long now = System.currentTimeMillis();
                // Reading stops at end of stream, at the deadline, or once ping.running
                // turns false.
                if (now < deadline && ping.running) {

                    int index = ping.resultCounter.incrementAndGet();
                    StringBuilder sbString = new StringBuilder();
                    sbString.append(System.currentTimeMillis());
                    sbString.append('|');
                    sbString.append(line);
                    // Each entry is stored as "<millis>|<line>", keyed by the counter
                    // value.
                    ping.results.put(index, sbString.toString());

                    sbString = new StringBuilder();
                    sbString.append("ERROR -> ID: ");
                    sbString.append(ping.resultCounter.get());
                    sbString.append(" | ");
                    sbString.append(line);
                    EDebug.l(sbString.toString());
                    EDebug.l("---------------");
                } else break;
            }

        } catch (Exception exception) {
            EDebug.l(exception);
        }
    }
}
