package unnamed;

import com.google.common.net.InetAddresses;

/**
 * Turns a DNS server string into a bare IP literal.
 */
public final class DnsAddressParser {
    private DnsAddressParser() {
    }

    /**
     * Trims the string, drops the brackets of a bracketed IPv6 literal and an IPv6 zone suffix
     * ("fe80::1%wlan0" gives "fe80::1"). Returns null for anything that is then not an IPv4 or
     * IPv6 literal, so a host name is never looked up.
     */
    public static String normalizeAddress(String server) {
        if (server == null) {
            return null;
        }
        String address = server.trim();
        if (address.length() > 2 && address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length() - 1);
        }
        int zone = address.indexOf('%');
        if (zone >= 0 && address.indexOf(':') >= 0) {
            address = address.substring(0, zone);
        }
        if (address.isEmpty() || !InetAddresses.isInetAddress(address)) {
            return null;
        }
        return address;
    }
}
