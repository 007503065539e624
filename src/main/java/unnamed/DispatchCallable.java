/*
 * Callable that runs one of many unrelated tasks, selected by taskId, on a single payload object
 * cast to the type that task expects. Tasks 0 to 12 each have their own case, and every other id,
 * negatives included, falls to the default. A payload of the wrong type fails with
 * ClassCastException. Tasks that only cause effects return null; the rest return what their call
 * produces.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import io.invertase.firebase.messaging.NativeRNFBTurboMessaging;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class DispatchCallable implements Callable {
    public final int taskId;
    public final Object payload;

    public DispatchCallable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        CacheStats stats;

        switch (taskId) {
            // Empties the staging area first, then clears storage and index under the storage
            // lock. An IOException or NullPointerException there is caught, so the stats reset
            // below still runs.
            case 0:
                BufferedCache cache = (BufferedCache) payload;
                cache.stagingArea.clearAll();
                StorageCache storageCache = (StorageCache) cache.fileCache;
                synchronized (storageCache.lock) {
                    try {
                        storageCache.storage.clearAll();
                        storageCache.resourceIndex.clear();
                    } catch (IOException | NullPointerException e) {
                        EqualityPolicies e2 = storageCache.errorLogger;
                        String message = e.getMessage();
                        e2.getClass();
                    }
                    stats = storageCache.stats;
                    // Stats are reset while the storage lock is still held, and under their own
                    // lock, to initialized false with count and size both -1.
                    synchronized (stats) {
                        stats.initialized = false;
                        stats.count = -1;
                        stats.size = -1;
                    }
                }
                return null;
            case 1:
                return ((ConfigStorageClient) payload).read();
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) payload);
            case 3:
                IdGenerator generator = (IdGenerator) payload;
                // A null generator throws here, before its database is read; nextId then gets that
                // database and the fixed key next_alarm_manager_id.
                SharedHelpers.checkParameterNotNull(generator, "this$0");
                return IdGenerators.nextId(generator.database, "next_alarm_manager_id");
            case 4:
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) payload;
                return new JsReplyProxy(jsReplyProxyBoundaryInterface);
            case 5:
                return NativeRNFBTurboMessaging.q((ReadableMap) payload);
            case 6:
                return NativeRNFBTurboMessaging.p((NativeRNFBTurboMessaging) payload);
            case 7:
                return ((RemoteConfigComponent) payload).getDefault();
            case 8:
                // The ContextRef's context field is cast to Context before the Firebase Analytics
                // data is reset for it.
                Context context = (Context) ((ContextRef) payload).context;
                FirebaseAnalytics.getInstance(context).resetAnalyticsData();
                return null;
            case 9:
                return com.vungle.ads.internal.session.b.a((File) payload);
            case 10:
                io.sentry.O o = (io.sentry.O) payload;
                // Stores the local host's canonical name in b and the current time plus a in c;
                // the finally block sets d to false even when the lookup throws.
                try {
                    o.e.getClass();
                    InetAddress localHost = InetAddress.getLocalHost();
                    o.b = localHost.getCanonicalHostName();
                    long j = o.a;
                    o.c = System.currentTimeMillis() + j;
                } finally {
                    o.d.set(false);
                }
                return null;
            case 11:
                // Reads the reference's current value, cast to Integer; case 12 returns the
                // payload itself as an Integer.
                Integer num = (Integer) ((AtomicReference) payload).get();
                return num;
            case 12:
                Integer num2 = (Integer) payload;
                return num2;
            default:
                return com.vungle.ads.internal.embeddedbrowser.n.a((Invokable) payload);
        }
    }
}
