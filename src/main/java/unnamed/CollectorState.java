package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.bradania.android.sdk.Models.Probe.Ping;
import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared state and network readings of the SDK's measurements: the collector flags a speed test
 * reports ("CF"), the roaming state the telephony listener keeps, and helpers for ping, Wi-Fi and
 * address readings.
 */
public final class CollectorState {
    private static final Pattern REPLY = Pattern.compile("time=([0-9.]+)");

    /** Flags collected during a speed test; cleared when a test starts, sent as "CF" when set. */
    public static String flags = "";
    /** While true, the telephony listener leaves roaming as it is. */
    public static boolean enabled;
    /** Roaming state last read by the telephony listener. */
    public static boolean roaming;

    private CollectorState() {
    }

    /**
     * Pings with the system ping tool: count requests intervalMs apart (at least 200 ms, the
     * minimum for unprivileged ping), each answered within timeoutMs and all within deadlineMs,
     * with the given TTL and payload size in bytes. With useAddress and an address the numeric
     * address is pinged instead of host; ipv6 uses ping6. Never returns null.
     */
    public static Ping pingHost(String host, InetAddress address, int count, int timeoutMs, int deadlineMs, double intervalMs, int ttl, int packetSize, boolean useAddress, boolean ipv6) {
        Ping ping = new Ping();
        ping.Sent = count;
        String target = useAddress && address != null ? address.getHostAddress() : host;
        double intervalSec = Math.max(intervalMs / 1000.0D, 0.2D);
        String command = (ipv6 ? "ping6" : "ping") + " -c " + count
                + " -i " + String.format(Locale.US, "%.1f", intervalSec)
                + " -n -s " + packetSize + " -t " + ttl
                + " -w " + Math.max(deadlineMs / 1000, 1)
                + " -W " + Math.max(timeoutMs / 1000, 1)
                + " " + target;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = REPLY.matcher(line);
                if (!matcher.find()) {
                    continue;
                }
                double time = Double.parseDouble(matcher.group(1));
                ping.Times.add(time);
                ping.Received++;
                if (ping.MinPing == 0.0D || time < ping.MinPing) {
                    ping.MinPing = time;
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
        return ping;
    }

    /** The same as pingHost, under the name the ICMP probe uses. */
    public static Ping measure(String host, InetAddress address, int count, int timeoutMs, int deadlineMs, double intervalMs, int ttl, int packetSize, boolean useAddress, boolean ipv6) {
        return pingHost(host, address, count, timeoutMs, deadlineMs, intervalMs, ttl, packetSize, useAddress, ipv6);
    }

    /** The BSSID of the connected Wi-Fi, or null when there is none or it cannot be read. */
    public static String getBssid(Context context) {
        try {
            WifiInfo info = wifiManager(context).getConnectionInfo();
            return info != null ? info.getBSSID() : null;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }

    /** The Wi-Fi link speed in Mbps, or null when not on Wi-Fi or unreadable. */
    public static Integer getLinkSpeed(Context context) {
        try {
            WifiInfo info = wifiManager(context).getConnectionInfo();
            if (info == null || info.getLinkSpeed() < 0) {
                return null;
            }
            return info.getLinkSpeed();
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }

    /**
     * Identifies the local network the device is on: "<BSSID>|<gateway>" on Wi-Fi, "" otherwise,
     * "ERROR:<message>" when it cannot be read.
     */
    public static String currentNetworkId(Context context) {
        try {
            WifiManager wifiManager = wifiManager(context);
            WifiInfo info = wifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (info == null || info.getBSSID() == null || dhcpInfo == null || dhcpInfo.gateway == 0) {
                return "";
            }
            return info.getBSSID() + "|" + Formatter.formatIpAddress(dhcpInfo.gateway);
        } catch (Exception e) {
            return "ERROR:" + e.getMessage();
        }
    }

    /**
     * The first IPv4 address, not loopback, of a network interface whose name starts with
     * interfacePrefix ("" for any); "" when there is none.
     */
    public static String getIpAddress(String interfacePrefix) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().startsWith(interfacePrefix)) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        return "";
    }

    /** GETs url and returns at most maxBytes of the body as UTF-8 text; "" on any failure. */
    public static String fetchUrl(String url, long maxBytes) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while (body.size() < maxBytes && (read = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - body.size()))) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            EDebug.l(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
