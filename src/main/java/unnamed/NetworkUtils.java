package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * The DNS servers of the active network, as host-address strings in the order the network
     * lists them. Empty when there is no active network or it has no link properties.
     */
    public static List<String> getDnsServers(Context context) {
        ArrayList<String> servers = new ArrayList<>();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return servers;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return servers;
        }
        LinkProperties properties = manager.getLinkProperties(network);
        if (properties == null) {
            return servers;
        }
        for (InetAddress address : properties.getDnsServers()) {
            String host = address.getHostAddress();
            if (host != null) {
                servers.add(host);
            }
        }
        return servers;
    }
}
