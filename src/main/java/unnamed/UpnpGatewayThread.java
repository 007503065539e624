/*
 * Background thread that looks for a UPnP gateway on the current network and works out its control
 * URL. run records the network id, starts discovery and waits four seconds. It then takes the
 * first device whose description yields a control URL, and builds routerLocation from that
 * device's location. Problems are appended to log, and a non-empty log is reported to the callback
 * with code 300. finished is set when the search ends, whether or not it succeeded, and
 * isSameNetwork tells whether a route was found on the network that is still current.
 */
package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.UPnPDevice;
import com.bradania.android.sdk.Public.EDebug;

import java.util.Iterator;

public final class UpnpGatewayThread extends Thread {

    public ProbeErrorListener callback;
    public String log = "";
    public final long timeoutMs = 1000L;
    /**
     * Set in run's finally block, so it becomes true even after a failed search.
     */
    public boolean finished = false;
    public final Context context;
    public String routerLocation = "";
    public String networkId = null;

    public UpnpGatewayThread(Context context, ProbeErrorListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public final boolean isSameNetwork() {
        try {
            // Returns false when run has not stored a network id, when the current id is empty or
            // contains ERROR, when it differs from the stored id, or when no control URL was
            // resolved; any exception also gives false.
            String temp = CollectorState.currentNetworkId(this.context);
            if (networkId == null) return false;
            if (temp.isEmpty() || temp.contains("ERROR")) return false;
            if (!(networkId).contentEquals(temp)) return false;
            if (routerLocation == null || routerLocation.isEmpty()) return false;
        } catch (Exception e) {
            EDebug.l(e);
            return false;
        }
        return true;
    }

    public final boolean resolveControlUrl(UPnPDevice discovery) {
        try {
            String device = discovery.getDescriptionXML();
            String getWanServiceIndicator = "WANCommonInterfaceConfig";
            final String startSatellite = "<controlURL>";
            final String endSatellite = "</controlURL>";
            String controlUrl = "";

            // The first controlURL after the WANCommonInterfaceConfig marker is taken; for
            // example, "WANCommonInterfaceConfig ... <controlURL>/ctl</controlURL>" gives "/ctl".
            if (device.contains(getWanServiceIndicator)) {
                int startSatIndex = device.indexOf(getWanServiceIndicator);
                int idx = device.indexOf(startSatellite, startSatIndex);
                int idx1 = device.indexOf(endSatellite, idx);
                // Both tags must be found; otherwise controlUrl stays empty and this device is
                // rejected.
                if (idx >= 0 && idx1 >= 0) {
                    controlUrl = device.substring(idx + startSatellite.length(), idx1);
                }
            }

            if (controlUrl.isEmpty()) {
                log += "[UPnPIS]controlURL.isEmpty():" + discovery.getFriendlyName() + ";";
                return false;
            }
            // The location is cut just before its last slash and the control path is appended to
            // it. A location without a slash makes substring throw, and that failure is logged and
            // the method returns false.
            int index = discovery.getLocation().lastIndexOf("/");
            routerLocation = discovery.getLocation().substring(0, index) + controlUrl;
            return true;
        } catch (Throwable e) {
            log += "[UPnPIS:1]" + e.getMessage() + ";";
        }
        return false;
    }

    @Override
    public final void run() {
        try {
            networkId = CollectorState.currentNetworkId(context);
            UPnPDiscovery discovery = new UPnPDiscovery(context);
            discovery.start();

            // Discovery gets a fixed 4000 ms, four times timeoutMs, before its devices are read.
            Thread.sleep(timeoutMs * 4);
            if (!discovery.log.isEmpty()) {
                log += discovery.log;
            }
            // With no devices the failure is reported and run returns; the finally block still
            // sets finished, and the log check below is skipped.
            if (discovery.devices.isEmpty()) {
                log += "[UPnPIS]Devices not found;";
                ProbeErrorListener temp = callback;
                if (temp != null)
                    temp.onError(300, log);
                return;
            }

            Iterator iterator = discovery.devices.iterator();
            while (iterator.hasNext()) {
                UPnPDevice device = (UPnPDevice) iterator.next();
                // The first device with a usable control URL wins, and later devices are not
                // examined.
                if (resolveControlUrl(device)) {
                    EDebug.l("mainRouter::Location: " + device.getLocation());
                    break;
                }
            }
        } catch (Exception e) {
            ProbeErrorListener temp = callback;
            if (temp != null)
                temp.onError(300, log + ";[UPnPIS:0]" + e.getMessage() + ";");
        } finally {
            finished = true;
        }
        // Collected messages, including failures for individual devices, are reported once the
        // search is over.
        if (!log.isEmpty()) {
            ProbeErrorListener temp = callback;
            if (temp != null)
                temp.onError(300, log);
        }
    }
}
