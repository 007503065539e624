/*
 * Runs one of several unrelated jobs on whatever thread executes it, choosing the job from
 * taskType and reading owner and payload as that job's inputs. The signal-strength kind turns its
 * thread into a looper thread that stays blocked to receive telephony callbacks. The probe kind
 * runs a script in a WebView. The Play Core kinds share the mutable state of a
 * ServiceConnectionManager: kind 12 either runs a runnable, queues it, or starts binding. Kind 13
 * runs when the connection arrives, stores the service, clears isBinding and drains the queue. The
 * default kind calls the stored service only if it is already connected.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Runnable that dispatches on taskType. owner and payload mean different things in each case and
 * are cast without checks. A mismatched pair throws ClassCastException, which is caught only in
 * the cases that wrap their body. The SDK's passive measurement tasks moved out with their kind
 * numbers: the modules' batch tasks (2, 5, 6, 7, 8, 10) to PassiveModuleTask, the location helpers'
 * Wi-Fi location store (1, 4) to WifiLocationStoreTask and the throughput module's batch (9) to
 * ThroughputSampleTask. The kinds left here are the signal strength thread (0), the probe WebView
 * script (3) and the Play Core HSDP service client (11, 12, 13, default).
 */
public final class MeasurementTask implements Runnable {
    /**
     * Values other than 0, 3, 11, 12 and 13 all fall through to the default branch.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public MeasurementTask(int taskType, Object payload, Object owner) {
        this.taskType = taskType;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Sets the same fields as the other constructor, but owner comes first and taskType last, so
     * callers must match the order.
     */
    public MeasurementTask(Object owner, boolean unused, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                try {
                    // The listener needs a Looper on this thread. loop() then blocks until that
                    // looper quits, so the return after it is reached only then or after an
                    // exception. If the thread already has a Looper, prepare() throws, and the
                    // catch logs it.
                    Looper.prepare();
                    TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager((Context) payload);

                    telephonyManager.listen(new SignalStrengthListener(this, telephonyManager, 1),
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                    Looper.loop();
                } catch (Exception e) {
                    EDebug.l("@ GetSignalStrengthString::tempThread() -> " + e.getMessage());
                }
                return;
            }

            case 3: {
                ProbeWebView probeWebView = (ProbeWebView) owner;
                String script = (String) payload;
                // The "javascript:" prefix makes loadUrl evaluate the script in the page already
                // loaded, rather than navigate.
                probeWebView.webView.loadUrl("javascript:" + script);
                EDebug.l("ProbeWebView:: executeScript %s", script);
                return;
            }

            case 11: {
                LoadingPanel panel = (LoadingPanel) payload;
                View view = (View) owner;

                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // Removing a view that is not attached throws, so detached views are skipped.
                    // Other runtime failures are logged and do not stop the cleanup below.
                    if (view.getParent() != null) {
                        ((WindowManager) panel.secondary).removeView(view);
                    }
                } catch (RuntimeException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }

                // Cleared whether or not removal succeeded.
                panel.tertiary = null;
                return;
            }

            case 12: {
                bindThenRun();
                return;
            }

            case 13: {
                ServiceConnectionListener listener = (ServiceConnectionListener) payload;
                ServiceConnectionManager manager = (ServiceConnectionManager) listener.owner;

                // Set before the queue is drained, so queued runnables see a non-null service.
                manager.service = (IInterface) manager.binderFactory.zza((IBinder) owner);

                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                for (HsdpClient client : (CopyOnWriteArrayList<HsdpClient>) manager.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }

                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }

                try {
                    // Registers the manager's death recipient for the remote process. A failure is
                    // only logged, and the service stays set.
                    manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
                } catch (RemoteException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }

                manager = (ServiceConnectionManager) listener.owner;
                // With isBinding false and service set, later bindThenRun calls run their runnable
                // at once instead of queuing it.
                manager.isBinding = false;

                // Locks the same list that bindThenRun adds to, so runnables queued during binding
                // are neither lost nor run twice. The list is emptied after every entry has run.
                synchronized (manager.pendingCallbacks) {
                    for (Runnable runnable : (ArrayList<Runnable>) manager.pendingCallbacks) {
                        runnable.run();
                    }
                    manager.pendingCallbacks.clear();
                }
                return;
            }

            default: {
                // Only acts when the client's manager already holds a service. Otherwise the
                // bundle is dropped without queuing or binding.
                HsdpClient client = (HsdpClient) payload;
                Bundle bundle = (Bundle) owner;
                try {
                    HsdpService service = (HsdpService) client.connectionManager.service;
                    if (service != null) {
                        zza proxy = (HsdpServiceProxy) service;
                        // The bundle is written before the callback, and the remote side reads
                        // them in that order.
                        Parcel data = proxy.zza();
                        zzc.zzc(data, bundle);
                        zzc.zzd(data, client.callback);
                        proxy.zzb(4, data);
                    }
                } catch (DeadObjectException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpClientImpl", "hsdpService is dead", e);
                } catch (RemoteException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                }
            }
        }
    }

    /**
     * Example: service null and not binding queues the runnable, then binds. A later call while
     * binding only queues. Once kind 13 sets service, a call runs the runnable directly.
     */
    private final void bindThenRun() {
        final ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) payload;
        final Runnable runnable = (Runnable) owner;

        if (serviceConnectionManager.service != null || serviceConnectionManager.isBinding) {
            if (serviceConnectionManager.isBinding) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }

                ArrayList<Runnable> pendingCallbacks = serviceConnectionManager.pendingCallbacks;
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(runnable);
                }
            } else {
                runnable.run();
            }
        } else {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            ArrayList<Runnable> pendingCallbacks = serviceConnectionManager.pendingCallbacks;
            synchronized (pendingCallbacks) {
                pendingCallbacks.add(runnable);
            }

            ServiceConnectionListener listener = new ServiceConnectionListener(serviceConnectionManager, 1);
            // Stored and isBinding set before bindService is called, so a call arriving during the
            // bind attempt queues rather than starting a second bind.
            serviceConnectionManager.connection = listener;
            serviceConnectionManager.isBinding = true;
            // If bindService returns false, no connection callback will come. isBinding is reset
            // and every queued runnable is discarded without running, including ones queued by
            // earlier calls.
            if (!serviceConnectionManager.context.bindService(serviceConnectionManager.bindIntent, listener, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                serviceConnectionManager.isBinding = false;

                synchronized (pendingCallbacks) {
                    pendingCallbacks.clear();
                }
            }
        }
    }

}
