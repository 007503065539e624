package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.sentry.IConnectionStatusProvider;
import io.sentry.SentryOptions;
import io.sentry.transport.ICurrentDateProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The tree's copy of the state a Sentry connection status provider keeps for its network
 * callback (NetworkCallbackDispatcher kind 5): the cached network and its capabilities, the
 * status observers, and the callbacks the events are passed on to. The short member names are
 * the ones that callback uses.
 */
public final class ConnectionStatusCache {
    /** Guards the static list o. */
    public static final CacheLock n = new CacheLock();
    /** Callbacks that every event for the cached network is passed on to. */
    public static final List<ConnectivityManager.NetworkCallback> o = new ArrayList<>();
    /** Transports whose change counts as a change of the cached capabilities. */
    public static final int[] p = {
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET
    };
    /** Capabilities whose change counts as a change of the cached capabilities. */
    public static final int[] q = {
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED
    };

    public final SentryOptions b;
    /** Clock for j. */
    public final ICurrentDateProvider d;
    /** Observers told of each status change. */
    public final List<IConnectionStatusProvider.IConnectionStatusObserver> e = new ArrayList<>();
    /** Guards e. */
    public final CacheLock f = new CacheLock();
    /** Cached capabilities of i; null when nothing is cached. */
    public NetworkCapabilities h;
    /** Cached network. */
    public Network i;
    /** Time of the last cache change. */
    public long j;
    /** True once onAvailable has been passed on to o; cleared with the cache. */
    public final AtomicBoolean k = new AtomicBoolean(false);

    public ConnectionStatusCache(SentryOptions options, ICurrentDateProvider timeProvider) {
        this.b = options;
        this.d = timeProvider;
    }

    /** Caches the new capabilities and stamps the time of the change. */
    public void H(NetworkCapabilities capabilities) {
        f.acquire();
        try {
            h = capabilities;
            j = d.getCurrentTimeMillis();
        } finally {
            f.close();
        }
    }

    /** The status the cached capabilities give: CONNECTED while they report validated internet. */
    public IConnectionStatusProvider.ConnectionStatus i() {
        NetworkCapabilities capabilities = h;
        if (capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return IConnectionStatusProvider.ConnectionStatus.CONNECTED;
        }
        return IConnectionStatusProvider.ConnectionStatus.DISCONNECTED;
    }

    /** A plain reentrant lock: acquire() takes it and close() releases it. */
    public static final class CacheLock extends ReentrantLock implements AutoCloseable {
        public void acquire() {
            lock();
        }

        @Override
        public void close() {
            unlock();
        }
    }
}
