/*
 * Fans Android network callbacks out to one owner per instance, with each override switching on
 * kind to log, post work, refresh or update cached state. Kind 5 does the most: it keeps one
 * tracked network in the target's field i and notifies the target's observers in list e under the
 * target's lock f. It then forwards the raw callback to every callback in the static list o under
 * the static lock n. Lock f is released before n is taken on every path here, so the two are never
 * held together. Kind 2 always hands its work to the UI thread, while kind 4 waits 250 ms on
 * availability and link changes but refreshes at once otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.NetworkStateTracker24;

import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * One callback type serves several owners. kind picks the behaviour and the type target is cast
 * to: 0 Context, 1 WorkManager's NetworkStateTracker24, 2 Glide's connectivity monitor (through
 * TaskRunnable4), 3 SoftrouterService, 4 UnderlyingNetworkMonitor, 5 the Sentry ConnectionStatusCache. A
 * mismatched target throws ClassCastException on the first callback. A kind with no case in a
 * method falls to the superclass.
 */
public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public NetworkCallbackDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Puts a kind-5 target back into its no-network state: k returns to false so the next
     * onAvailable forwards again, fields h and i are nulled, j takes the time from d, and every
     * observer in e is told DISCONNECTED. onLost and onUnavailable run it before they forward to
     * the static list, so observers hear the disconnect first. Any target that is not a
     * ConnectionStatusCache throws ClassCastException here.
     */
    public void clearCache() {
        ((ConnectionStatusCache) this.target).k.set(false);
        ConnectionStatusCache.CacheLock lock = ((ConnectionStatusCache) this.target).f;
        // Each acquire() in this class is paired with exactly one close(), on both the normal and the
        // throwing path. An error from close() is attached as suppressed, so the original error is
        // the one rethrown.
        lock.acquire();
        try {
            ((ConnectionStatusCache) this.target).h = null;
            ((ConnectionStatusCache) this.target).i = null;
            ConnectionStatusCache cache = (ConnectionStatusCache) this.target;
            cache.j = cache.d.getCurrentTimeMillis();
            ((ConnectionStatusCache) this.target).b
                    .getLogger()
                    .log(io.sentry.SentryLevel.DEBUG, "Cache cleared - network lost/unavailable");
            Iterator iterator = ((ArrayList<io.sentry.IConnectionStatusProvider.IConnectionStatusObserver>) ((ConnectionStatusCache) this.target).e).iterator();

            while (iterator.hasNext()) {
                io.sentry.IConnectionStatusProvider.IConnectionStatusObserver listener = (io.sentry.IConnectionStatusProvider.IConnectionStatusObserver) iterator.next();
                // Every observer gets DISCONNECTED regardless of the status it last received.
                listener.onConnectionStatusChanged(io.sentry.IConnectionStatusProvider.ConnectionStatus.DISCONNECTED);
            }
        } catch (Throwable error) {
            try {
                lock.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }

            // The original error leaves clearCache, so when an observer throws, onLost and
            // onUnavailable never reach their forwarding to the static callbacks.
            throw error;
        }

        lock.close();
    }

    @Override
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 2: {
                // The work runs later on the UI thread; onLost posts the same task with false
                // where this passes true.
                TaskRunnable4 task = new TaskRunnable4(this, true, 2);
                com.bumptech.glide.util.Util.postOnUiThread(task);
                break;
            }
            case 3: {
                Utils.syslogX("[ConnectivityManager] The default network is now: " + network);
                break;
            }
            case 4: {
                UnderlyingNetworkMonitor monitor = (UnderlyingNetworkMonitor) this.target;
                Handler h = monitor.handler;
                Runnable r = monitor.pendingRunnable;
                // Debounce: the pending runnable is removed before it is posted again, so a burst
                // of callbacks leads to a single run 250 ms after the last one. Example: callbacks
                // at 0, 100 and 200 ms each cancel the earlier post, and the runnable runs once,
                // at about 450 ms.
                h.removeCallbacks(r);
                h.postDelayed(r, (long) 250);
                break;
            }
            // The newest network always replaces i, but k.getAndSet(true) lets only the first
            // onAvailable since the last clearCache reach the static callbacks. Example:
            // onAvailable(A) then onAvailable(B) leaves i = B and forwards only A; onLost(B) then
            // resets k, and the next onAvailable forwards again. Observers in e are not told
            // anything here.
            case 5:
                ((ConnectionStatusCache) this.target).i = network;
                if (!((ConnectionStatusCache) this.target).k.getAndSet(true)) {
                    // Lock n and list o are static, so this forwarding is serialized with kind-5
                    // forwarding from every dispatcher, not only with forwarding for this target.
                    ConnectionStatusCache.CacheLock lock = ConnectionStatusCache.n;
                    lock.acquire();

                    try {
                        Iterator iterator = ((ArrayList<ConnectivityManager.NetworkCallback>) ConnectionStatusCache.o).iterator();

                        while (iterator.hasNext()) {
                            ConnectivityManager.NetworkCallback
                                callback = (ConnectivityManager.NetworkCallback) iterator.next();
                            callback.onAvailable(network);
                        }
                    } catch (Throwable error) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }

                        throw error;
                    }

                    lock.close();
                }
                break;
            // Kinds 0 and 1, and any kind without a case, leave availability to the superclass.
            default:
                super.onAvailable(network);

        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0: {
                TransportInfo info = networkCapabilities.getTransportInfo();
                // Transports other than Wi-Fi leave DeviceReadings.lastWifiInfo unchanged.
                WifiInfo wifiInfo = (WifiInfo) (info instanceof WifiInfo ? info : null);
                if (wifiInfo != null) {
                    // A missing service, or one that is not a WifiManager, also leaves the reading
                    // unchanged.
                    Object wifiManager =
                        ((Context) this.target).getApplicationContext().getSystemService("wifi");
                    WifiManager wifi =
                        (WifiManager) (wifiManager instanceof WifiManager ? wifiManager : null);
                    if (wifi != null) {
                        int dbm = wifiInfo.getRssi();
                        int max = wifi.getMaxSignalLevel();
                        int level = wifi.calculateSignalLevel(dbm);
                        // Scales the signal level to a 0 to 100 figure using integer division,
                        // multiplying first so that precision is kept. Example: level 3 of a
                        // maximum 4 gives 300 / 4 = 75, whereas dividing first would give 3 / 4 =
                        // 0.
                        int quality = level * 100 / max;
                        // The static field is overwritten by each Wi-Fi update and is shared by
                        // everything that reads DeviceReadings.
                        DeviceReadings.lastWifiInfo = new WifiInfo2(level, dbm, quality);
                    }
                }
                break;
            }
            case 1: {
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network capabilities changed: " + networkCapabilities);
                NetworkStateTracker24 monitor = (NetworkStateTracker24) this.target;
                // The passed capabilities are only logged. The tracker re-reads the whole system
                // state and sets that, so the outcome does not depend on which network triggered
                // the call.
                monitor.setState(monitor.readSystemState());
                break;
            }
            case 3: {
                Utils.syslogX("[ConnectivityManager] The default network " +
                               network + " changed capabilities: " + networkCapabilities);
                SoftrouterService service = (SoftrouterService) this.target;
                // Nothing beyond the first log line happens unless the service has a manager and
                // both the changed and the active network have link properties.
                ConnectivityManager manager = service.connectivityManager;
                if (manager != null) {
                    // The changed network's properties are used only in the log line; the gateway
                    // search always walks the active network's routes, even when the changed
                    // network is a different one.
                    LinkProperties changedProperties = manager.getLinkProperties(network);
                    if (changedProperties != null) {
                        Network activeNetwork = manager.getActiveNetwork();
                        if (activeNetwork != null) {
                            LinkProperties activeProperties = manager.getLinkProperties(activeNetwork);
                            if (activeProperties != null) {
                                Utils.syslogX("Active default network " +
                                                activeProperties.getInterfaceName() + ", currently changed network " + changedProperties.getInterfaceName());
                                // The first default route with an IPv4 gateway is reported to the native layer.
                                for (RouteInfo route : activeProperties.getRoutes()) {
                                    if (route.isDefaultRoute()) {
                                        InetAddress gateway = route.getGateway();
                                        // Default routes with no gateway or with an IPv6 gateway
                                        // are skipped, and the search moves on to the next route.
                                        if (gateway == null || !(gateway instanceof Inet4Address)) {
                                            continue;
                                        }
                                        Inet4Address address = (Inet4Address) gateway;
                                        Utils.syslogX("Updating gateway in libleaf: " +
                                                        address.getHostAddress());
                                        String hostAddress = address.getHostAddress();
                                        if (hostAddress != null) {
                                            Utils.onGatewayDetected(hostAddress);
                                        }

                                        // The search ends at the first IPv4 default route even
                                        // when its host address is null, in which case nothing is
                                        // reported.
                                        return;
                                    }
                                }

                                // No default route had an IPv4 gateway, so nothing is reported.
                                return;
                            }
                        }
                    }
                }

                return;
            }
            case 4: {
                UnderlyingNetworkMonitor monitor = (UnderlyingNetworkMonitor) this.target;
                // Unlike availability and link changes, a capability change refreshes at once with
                // no 250 ms wait.
                monitor.refresh();
                return;
            }
            case 5:
                // Updates for any network other than the tracked one in i are dropped entirely,
                // including the forwarding to the static callbacks below. While i is null after
                // clearCache, every update is dropped.
                if (!network.equals(((ConnectionStatusCache) this.target).i)) {
                    return;
                }

                // Observers are only notified when the cached capabilities actually differ.
                boolean isNull = ((ConnectionStatusCache) this.target).h == null;
                // True when exactly one of the stored h and the incoming capabilities is null.
                // Example: onAvailable sets i while h is still null from clearCache, so the first
                // capabilities update for that network lands here and notifies.
                if (isNull != (networkCapabilities == null)) {
                    ((ConnectionStatusCache) this.target).H(networkCapabilities);
                    // H receives the new capabilities before i() is called, and every observer
                    // gets the value i() returns.
                    io.sentry.IConnectionStatusProvider.ConnectionStatus newSignalStrength = ((ConnectionStatusCache) this.target).i();
                    ConnectionStatusCache.CacheLock lock = ((ConnectionStatusCache) this.target).f;
                    lock.acquire();

                    try {
                        Iterator iterator = ((ArrayList<io.sentry.IConnectionStatusProvider.IConnectionStatusObserver>) ((ConnectionStatusCache) this.target).e).iterator();

                        while (iterator.hasNext()) {
                            io.sentry.IConnectionStatusProvider.IConnectionStatusObserver listener = (io.sentry.IConnectionStatusProvider.IConnectionStatusObserver) iterator.next();
                            listener.onConnectionStatusChanged(newSignalStrength);
                        }
                    } catch (Throwable error) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }

                        throw error;
                    }

                    lock.close();
                } else if (((ConnectionStatusCache) this.target).h != null) {
                    boolean hasTransport = false;
                    // The labelled block ends with hasTransport true as soon as one listed
                    // capability in q, or one listed transport in p, differs between h and the
                    // update; it ends false when none differ. q is checked first.
                    label235: {
                        if (networkCapabilities != null) {
                            int[] capabilities = ConnectionStatusCache.q;
                            int index = 0;

                            for (int count = capabilities.length; index < count; ++index) {
                                int capability = capabilities[index];
                                // Entries of 0 in q are skipped; p has no such skip.
                                if (capability != 0 &&
                                    ((ConnectionStatusCache) this.target).h
                                        .hasCapability(capability) !=
                                    networkCapabilities.hasCapability(capability)) {
                                    hasTransport = true;
                                    break label235;
                                }
                            }
                        }

                        if (networkCapabilities != null) {
                            int[] transports = ConnectionStatusCache.p;
                            int index = 0;

                            for (int count = transports.length; index < count; ++index) {
                                int transport = transports[index];
                                if (((ConnectionStatusCache) this.target).h
                                        .hasTransport(transport) !=
                                    networkCapabilities.hasTransport(transport)) {
                                    hasTransport = true;
                                    break label235;
                                }
                            }
                        }

                        hasTransport = false;
                    }

                    // Changes outside the constants in q and p, such as bandwidth or signal
                    // strength, neither notify nor reach H, so h keeps the older object.
                    if (hasTransport) {
                        ((ConnectionStatusCache) this.target).H(networkCapabilities);
                        io.sentry.IConnectionStatusProvider.ConnectionStatus status = ((ConnectionStatusCache) this.target).i();
                        ConnectionStatusCache.CacheLock lock = ((ConnectionStatusCache) this.target).f;
                        lock.acquire();

                        try {
                            Iterator iterator = ((ArrayList<io.sentry.IConnectionStatusProvider.IConnectionStatusObserver>) ((ConnectionStatusCache) this.target).e).iterator();

                            while (iterator.hasNext()) {
                                io.sentry.IConnectionStatusProvider.IConnectionStatusObserver listener = (io.sentry.IConnectionStatusProvider.IConnectionStatusObserver) iterator.next();
                                listener.onConnectionStatusChanged(status);
                            }
                        } catch (Throwable error) {
                            try {
                                lock.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }

                            throw error;
                        }

                        lock.close();
                    }
                }

                // Runs for every update on the tracked network, whether or not observers were
                // notified, and only after lock f has been released.
                ConnectionStatusCache.CacheLock callbackLock = ConnectionStatusCache.n;
                callbackLock.acquire();

                try {
                    Iterator iterator = ((ArrayList<ConnectivityManager.NetworkCallback>) ConnectionStatusCache.o).iterator();

                    while (iterator.hasNext()) {
                        ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) iterator.next();
                        callback.onCapabilitiesChanged(network, networkCapabilities);
                    }
                } catch (Throwable error) {
                    try {
                        callbackLock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }

                callbackLock.close();
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (this.kind) {
            case 3: {
                Utils.syslogX("[ConnectivityManager] The default network " + network + " changed link properties: " + linkProperties);
                // This case only logs: each DNS server is written out, and one extra line is added
                // for a non-tun interface while a tun interface exists. No routes are changed.
                Iterator iterator = linkProperties.getDnsServers()
                        .iterator();

                while (iterator.hasNext()) {
                    InetAddress s = (InetAddress) iterator.next();
                    Utils.syslogX("[ConnectivityManager] New DNS " + s.getHostAddress());
                }

                SoftrouterService service = (SoftrouterService) this.target;
                String interfaceName = linkProperties.getInterfaceName();
                // startsWith is called with ignoreCase false, so only a lowercase "tun" prefix
                // counts. A null interface name or a null tunInterface skips the line.
                if (service.tunInterface != null &&
                    interfaceName != null &&
                    !StringsKt.startsWith(interfaceName, "tun", false)) {
                    Utils.syslogX("[ConnectivityManager] Non VPN interface, ping routes");
                }

                return;
            }
            case 4: {
                UnderlyingNetworkMonitor monitor = (UnderlyingNetworkMonitor) this.target;
                Handler h = monitor.handler;
                Runnable r = monitor.pendingRunnable;
                // Same 250 ms debounce as onAvailable, sharing the one pending runnable, so
                // availability and link changes that arrive close together merge into a single
                // run.
                h.removeCallbacks(r);
                h.postDelayed(r, (long) 250);
                break;
            }
            default:
                super.onLinkPropertiesChanged(network, linkProperties);

        }
    }

    @Override
    public void onLost(Network network) {
        switch (this.kind) {
            case 1: {
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network connection lost");
                NetworkStateTracker24 monitor = (NetworkStateTracker24) this.target;
                // Same full re-read as for capability changes; the lost network itself is not
                // inspected.
                monitor.setState(monitor.readSystemState());
                break;
            }
            case 2: {
                TaskRunnable4 task = new TaskRunnable4(this, false, 2);
                com.bumptech.glide.util.Util.postOnUiThread(task);
                break;
            }
            case 3: {
                Utils.syslogX("[ConnectivityManager] The application no longer has a default network. The last default network was " + network);
                break;
            }
            case 4: {
                UnderlyingNetworkMonitor monitor = (UnderlyingNetworkMonitor) this.target;
                // A loss refreshes at once, with no 250 ms wait.
                monitor.refresh();
                break;
            }
            case 5:
                // Loss of any network other than the tracked one is neither recorded nor
                // forwarded. clearCache runs first, so observers hear DISCONNECTED and k is reset
                // before the static callbacks get onLost.
                if (network.equals(((ConnectionStatusCache) this.target).i)) {
                    this.clearCache();
                    ConnectionStatusCache.CacheLock lock = ConnectionStatusCache.n;
                    lock.acquire();

                    try {
                        Iterator iterator = ((ArrayList<ConnectivityManager.NetworkCallback>) ConnectionStatusCache.o).iterator();

                        while (iterator.hasNext()) {
                            ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) iterator.next();
                            callback.onLost(network);
                        }
                    } catch (Throwable error) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }

                        throw error;
                    }

                    lock.close();
                }
                break;
            default:
                super.onLost(network);

        }
    }

    @Override
    public void onUnavailable() {
        switch (this.kind) {
            case 4: {
                UnderlyingNetworkMonitor monitor = (UnderlyingNetworkMonitor) this.target;
                monitor.refresh();
                break;
            }
            case 5:
                // With no network to compare, kind 5 clears the cache on every call, so a second
                // onUnavailable notifies DISCONNECTED again.
                this.clearCache();
                ConnectionStatusCache.CacheLock lock = ConnectionStatusCache.n;
                lock.acquire();

                try {
                    Iterator iterator = ((ArrayList<ConnectivityManager.NetworkCallback>) ConnectionStatusCache.o).iterator();

                    while (iterator.hasNext()) {
                        ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) iterator.next();
                        callback.onUnavailable();
                    }
                } catch (Throwable error) {
                    try {
                        lock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }

                lock.close();
                break;
            default:
                super.onUnavailable();

        }
    }
}
