package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One probe to each ping target and the metrics over a target's samples. A probe is an ICMP echo
 * through the system ping tool; when that gets no reply, or when TCP is forced, it is a TCP
 * connection attempt to port 53, where a refused connection counts as a reply because it comes
 * back after one round trip. The targets stay the defaults; the setting {@value #HOST_ADDRESS}
 * sends every probe to one address instead (this machine in runs and tests).
 */
public final class NetworkPingHelper {
    public static final String GOOGLE = "8.8.8.8";
    public static final String CLOUDFLARE = "1.1.1.1";
    // Setting: when set, every probe goes to this address instead of its target (e.g. 127.0.0.1).
    public static final String HOST_ADDRESS = "norrebex.hostAddress";
    // Each probe waits at most this long for its reply.
    private static final int TIMEOUT_MS = 1000;
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+) ?ms");

    private NetworkPingHelper() {
    }

    /** A reply: its round trip in milliseconds and the protocol that got it. */
    public static final class Sample {
        public final double latency;
        public final String protocol;

        public Sample(double latency, String protocol) {
            this.latency = latency;
            this.protocol = protocol;
        }
    }

    /** One round: a sample per target, null where the target did not reply (or no gateway). */
    public static final class Round {
        public final Sample primary;
        public final Sample secondary;
        public final Sample gateway;

        public Round(Sample primary, Sample secondary, Sample gateway) {
            this.primary = primary;
            this.secondary = secondary;
            this.gateway = gateway;
        }
    }

    /** Probes Google DNS (primary), Cloudflare DNS (secondary) and gatewayIp when not null. */
    public static Round pingTargets(String gatewayIp, boolean forceTcp) throws InterruptedException {
        Sample primary = probe(GOOGLE, forceTcp);
        Sample secondary = probe(CLOUDFLARE, forceTcp);
        Sample gateway = gatewayIp != null ? probe(gatewayIp, forceTcp) : null;
        return new Round(primary, secondary, gateway);
    }

    public static Sample probe(String host, boolean forceTcp) throws InterruptedException {
        String forced = System.getProperty(HOST_ADDRESS);
        if (forced != null && !forced.isEmpty()) {
            host = forced;
        }
        if (!forceTcp) {
            Double icmp = icmpEcho(host);
            if (icmp != null) {
                return new Sample(icmp, "ICMP");
            }
        }
        Double tcp = tcpConnect(host);
        return tcp != null ? new Sample(tcp, "TCP") : null;
    }

    // The round trip the ping tool reports for one echo, or null without a reply.
    private static Double icmpEcho(String host) throws InterruptedException {
        Process process;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(TIMEOUT_MS / 1000), host)
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException e) {
            // No ping tool on this device.
            return null;
        }
        try {
            Double latency = null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = TIME.matcher(line);
                    if (latency == null && matcher.find()) {
                        latency = Double.parseDouble(matcher.group(1));
                    }
                }
            } catch (IOException | NumberFormatException e) {
                return null;
            }
            process.waitFor(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            return latency;
        } finally {
            process.destroy();
        }
    }

    // Time to a completed or refused TCP connection to port 53, or null on timeout or other errors.
    private static Double tcpConnect(String host) {
        long started = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, 53), TIMEOUT_MS);
        } catch (ConnectException e) {
            String message = e.getMessage();
            if (message == null || !message.contains("refused")) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return (System.nanoTime() - started) / 1_000_000.0;
    }

    /**
     * latency is the mean of latencies, jitter the mean absolute difference between consecutive
     * samples, loss the share of attempts without a reply in percent (0 before any attempt). A
     * spike is a sample above the mean plus three population standard deviations, counted only
     * with at least three samples and a positive mean.
     */
    public static PingResult computeMetrics(List<Double> latencies, int attempts, int successes, String host, String protocol) {
        int count = latencies.size();
        double sum = 0.0;
        for (double latency : latencies) {
            sum += latency;
        }
        double mean = count == 0 ? 0.0 : sum / count;
        double jitter = 0.0;
        if (count > 1) {
            double differences = 0.0;
            for (int i = 1; i < count; i++) {
                differences += Math.abs(latencies.get(i) - latencies.get(i - 1));
            }
            jitter = differences / (count - 1);
        }
        int spikes = 0;
        if (count >= 3 && mean > 0.0) {
            double squares = 0.0;
            for (double latency : latencies) {
                squares += (latency - mean) * (latency - mean);
            }
            double threshold = mean + 3.0 * Math.sqrt(squares / count);
            for (double latency : latencies) {
                if (latency > threshold) {
                    spikes++;
                }
            }
        }
        double loss = attempts == 0 ? 0.0 : (attempts - successes) * 100.0 / attempts;
        return new PingResult(host, mean, loss, jitter, successes, attempts, spikes, protocol);
    }
}
