package unnamed;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import kotlin.io.CloseableKt;

/**
 * Checks whether a DNS server answers over UDP.
 */
public final class DnsProbe {
    // DNS query for the A record of google.com
    public static final byte[] dnsQueryPacket = {-85, -51, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 6, 103, 111, 111, 103, 108, 101, 3, 99, 111, 109, 0, 0, 1, 0, 1};

    private DnsProbe() {
    }

    /**
     * Returns true when any datagram arrives within 7 seconds; the reply content is never checked.
     * A timeout, an unresolvable host or a socket error all return false, and a timeout is logged
     * at info level.
     */
    public static boolean probeUdp(String str) {
        try {
            InetAddress byName = InetAddress.getByName(str);
            DatagramSocket datagramSocket = new DatagramSocket();
            try {
                // The timeout must be set before receive, or a silent server would block this call
                // forever.
                datagramSocket.setSoTimeout(7000);
                // Port 53 is DNS, and 28 is the full length of the query array.
                datagramSocket.send(new DatagramPacket(dnsQueryPacket, 28, byName, 53));
                // 512 bytes is the classic DNS-over-UDP message size. Longer datagrams are cut to
                // fit the buffer without error.
                byte[] buffer = new byte[512];
                datagramSocket.receive(new DatagramPacket(buffer, 512));
            } catch (Throwable e) {
                CloseableKt.closeFinally(datagramSocket, e);
                throw e;
            }
            datagramSocket.close();
            return true;
        } catch (SocketTimeoutException e) {
            Log.i("DnsUdpProbe", "DNS server " + str + " did not answer within 7000ms");
            return false;
        } catch (Exception e) {
            SentryLogcatAdapter.w("DnsUdpProbe", "DNS UDP probe to " + str + " failed: " + e.getMessage());
            return false;
        }
    }
}
