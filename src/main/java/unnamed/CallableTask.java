/*
 * Runs one of six background jobs chosen by taskId, each reading up to three untyped arguments
 * whose types depend on that job: a staged image-cache lookup, a pair of WorkManager DAO queries
 * for one name, a React host destroy that waits for a pending reload, two Firebase Analytics
 * calls, and loading Remote Config defaults from an XML resource. Every job reads only the final
 * fields set in the constructor, so an instance can be handed to an executor and run on any
 * thread. Each case casts its arguments, so a taskId paired with the wrong argument set fails with
 * ClassCastException inside call().
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase;

import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableTask implements Callable {
    public final int taskId;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * The job selector comes last in the parameter list, and the three objects keep their order as
     * arg0, arg1 and arg2.
     */
    public CallableTask(Object obj, Object obj2, Object obj3, int i) {
        this.taskId = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.taskId) {
            case 0:
                AtomicBoolean cancelled = (AtomicBoolean) this.arg0;
                StagedDiskCache cache = (StagedDiskCache) this.arg1;
                ImageCacheKey key = (ImageCacheKey) this.arg2;
                String keyString = key.keyString;
                MultiTypeHelper tracker = cache.statsTracker;
                // Checked before any lookup so that a cancelled request does no disk work; the
                // CancellationException reaches whoever waits on this call.
                if (cancelled.get()) {
                    throw new CancellationException();
                }
                ImageDecodeOptions image = cache.stagingArea.get(key);
                if (image == null) {
                    FrescoLogger.log(StagedDiskCache.class, "Did not find image for %s in staging area", keyString);
                    tracker.getClass();
                    try {
                        // Any Exception from reading or wrapping the bytes turns into a null
                        // result below, so a disk failure looks like a cache miss to the caller;
                        // other Throwables are rethrown.
                        EncodedImage buffer = cache.readFromDisk(key);
                        if (buffer == null) {
                            return null;
                        }
                        ResourceReference ref = ResourceReference.of(buffer);
                        SharedHelpers.requireNonNullWithSuffix(ref, "of(...)");
                        // The finally closes the local reference whether or not the
                        // ImageDecodeOptions constructor succeeds.
                        try {
                            image = new ImageDecodeOptions(ref);
                        } finally {
                            ref.close();
                        }
                    } catch (Exception unused) {
                        return null;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    FrescoLogger.log(StagedDiskCache.class, "Found image for %s in staging area", keyString);
                    tracker.getClass();
                }
                // Thread.interrupted() also clears the interrupt flag. On interruption the found
                // image is closed before InterruptedException is thrown, so a result that no
                // caller will receive is released here instead of being left open.
                if (!Thread.interrupted()) {
                    return image;
                }
                if (FrescoLogger.backend.isLoggable(2)) {
                    LogWriter.log(2, StagedDiskCache.class.getSimpleName(), "Host thread was interrupted, decreasing reference count");
                }
                image.close();
                throw new InterruptedException();
            case 1:
                ListenerHolder listenerHolder = (ListenerHolder) this.arg0;
                ArrayList results = (ArrayList) this.arg1;
                String workName = (String) this.arg2;
                WorkDatabase workDatabase = listenerHolder.workDatabase;
                // The caller gets two results: the work-tag rows for workName are appended to the
                // passed list, which must therefore be mutable, and the work-spec rows are the
                // return value.
                results.addAll(((ViewHostWrapper) workDatabase.workTagDao()).query(workName));
                return ((WorkSpecStore) workDatabase.workSpecDao()).query(workName);
            case 2:
                ReactHostImpl reactHostImpl = (ReactHostImpl) this.arg0;
                String reason = (String) this.arg1;
                Exception exc = (Exception) this.arg2;
                PendingTask reloadTask = reactHostImpl.y;
                PendingTask destroyTask;
                // If a reload task is pending, destroy is chained after it on reactHostImpl.d so
                // the two never overlap; otherwise destroy starts at once. Either way, the
                // returned task completes when destroy does.
                if (reloadTask != null) {
                    reactHostImpl.h("destroy()", "Reloading React Native. Waiting for reload to finish before destroying React Native.");
                    destroyTask = reloadTask.then(new ReactHostTask(reactHostImpl, reason, exc, 1), reactHostImpl.d);
                } else {
                    destroyTask = reactHostImpl.d(reason, exc);
                }
                return destroyTask;
            case 3:
                ContextHolder analyticsHolder = (AnalyticsHolder) this.arg0;
                String eventName = (String) this.arg1;
                Bundle bundle = (Bundle) this.arg2;
                FirebaseAnalytics.getInstance((Context) analyticsHolder.context).logEvent(eventName, bundle);
                return null;
            case 4:
                ContextHolder propertyHolder = (AnalyticsHolder) this.arg0;
                String propertyName = (String) this.arg1;
                String propertyValue = (String) this.arg2;
                FirebaseAnalytics.getInstance((Context) propertyHolder.context).setUserProperty(propertyName, propertyValue);
                return null;
            // Reached for taskId 5 and any other value not listed above. getIdentifier returns 0
            // for an unknown name, and getXml then throws Resources.NotFoundException, which is
            // swallowed so that an unknown name and an unreadable resource both end in the single
            // "resource_not_found" exception.
            default:
                ContextHolder configHolder = (RemoteConfigHolder) this.arg0;
                String resourceName = (String) this.arg1;
                FirebaseApp firebaseApp = (FirebaseApp) this.arg2;
                Context context = (Context) configHolder.context;
                String packageName = context.getApplicationContext().getPackageName();
                int identifier = context.getApplicationContext().getResources().getIdentifier(resourceName, "xml", packageName);
                XmlResourceParser xml = null;
                try {
                    xml = context.getApplicationContext().getResources().getXml(identifier);
                } catch (Resources.NotFoundException unused2) {
                }
                if (xml == null) {
                    throw new Exception("resource_not_found");
                }
                // Tasks.await blocks until the defaults are set and throws ExecutionException if
                // that task fails, so this job must not run on the main thread.
                Tasks.await(FirebaseRemoteConfig.getInstance(firebaseApp).setDefaultsAsync(identifier));
                return null;
        }
    }
}
