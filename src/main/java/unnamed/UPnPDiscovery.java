package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.bradania.android.sdk.Models.UPnPDevice;
import com.bradania.android.sdk.Public.EDebug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds UPnP devices on the local network: sends one SSDP M-SEARCH for devices of type
 * ssdp:all to 239.255.255.250:1900 (or the "bradania.sdk.ssdpAddress" setting), collects the
 * answers for 3 s and fetches each answer's
 * description XML (LOCATION). Callers start the thread and read devices and log after a fixed
 * wait; devices may be iterated while the scan still adds to it. log collects the errors as
 * "[UPnP]message;" parts.
 */
public final class UPnPDiscovery extends Thread {
    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final int LISTEN_MS = 3000;

    public final Context context;
    public final List<UPnPDevice> devices = new CopyOnWriteArrayList<>();
    public volatile String log = "";
    private final Object logLock = new Object();

    public UPnPDiscovery(Context context) {
        this.context = context;
    }

    /** The errors collected so far; "" when there were none. */
    public String getErrors() {
        return log;
    }

    private void appendLog(String part) {
        synchronized (logLock) {
            log += part;
        }
    }

    /**
     * The device whose description URL is on the Wi-Fi gateway (the router); null when none of
     * the devices found is.
     */
    public UPnPDevice findDevice(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
            for (UPnPDevice device : devices) {
                if (gateway.equals(new URL(device.getLocation()).getHost())) {
                    return device;
                }
            }
        } catch (Exception e) {
            appendLog("[UPnP]" + e.getMessage() + ";");
        }
        return null;
    }

    @Override
    public void run() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // The system property "bradania.sdk.ssdpAddress" (host:port) sends the search elsewhere,
            // for example to a local replacement on loopback.
            String target = System.getProperty("bradania.sdk.ssdpAddress", SSDP_ADDRESS + ":" + SSDP_PORT);
            int colon = target.lastIndexOf(':');
            String search = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + target + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 2\r\n"
                    + "ST: ssdp:all\r\n\r\n";
            byte[] request = search.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(target.substring(0, colon)), Integer.parseInt(target.substring(colon + 1))));

            Set<String> locations = new HashSet<>();
            long deadline = System.currentTimeMillis() + LISTEN_MS;
            byte[] buffer = new byte[4096];
            while (System.currentTimeMillis() < deadline) {
                socket.setSoTimeout((int) Math.max(1L, deadline - System.currentTimeMillis()));
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.US_ASCII), "LOCATION");
                if (location != null && locations.add(location)) {
                    try {
                        devices.add(new UPnPDevice(location, fetch(location)));
                    } catch (Exception e) {
                        appendLog("[UPnP]" + location + ":" + e.getMessage() + ";");
                    }
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
            appendLog("[UPnP]" + e.getMessage() + ";");
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** The value of the named header of an SSDP answer (case-insensitive), or null. */
    private static String header(String answer, String name) {
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.US).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
