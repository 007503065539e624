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
 * the cases that wrap their body.
 */
public final class MeasurementTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public MeasurementTask(int taskType, Object payload, Object owner) {
        this.taskType = taskType;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Same fields as the other constructor with a different argument order; the boolean is
     * ignored.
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
                    // The listener is built on this thread and delivers callbacks through this
                    // thread's Looper, so prepare must come first. If the thread already has a
                    // Looper, prepare throws and the exception is only logged.
                    Looper.prepare();
                    TelephonyManager telephonyManager = DeviceUtils.getInstance().getTelephonyManager((Context) payload);

                    telephonyManager.listen(new SignalStrengthListener(this, telephonyManager, 1),
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                    // This call blocks while the Looper runs, keeping the thread alive to receive
                    // signal strength updates.
                    Looper.loop();
                } catch (Exception e) {
                    EDebug.l("@ GetSignalStrengthString::tempThread() -> " + e.getMessage());
                }
                return;
            }

            case 1: {
                LocationHelper2 helper = (LocationHelper2) owner;
                LocationUtils.storeWifiLocation2(helper.context, (Location) payload);
                return;
            }

            case 2: {
                try {
                    CellMetricsModule module = (CellMetricsModule) owner;

                    // -1 means unset, so only the first batch stamps the start time.
                    if (module.lastUpdate == -1) {
                        module.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        // An entry is created when the key is absent or maps to null. minSignal
                        // starts at Integer.MAX_VALUE, and the last and previous signals start at
                        // -1.
                        if (!module.dataBySubId.containsKey(state.subscriptionId) || module.dataBySubId.get(state.subscriptionId) == null) {
                            CellStats newStats = new CellStats();
                            newStats.minSignal = Integer.MAX_VALUE;
                            newStats.lastSignal = -1;
                            newStats.prevSignal = -1;
                            module.dataBySubId.put(state.subscriptionId, newStats);
                        }

                        CellStats stats = (CellStats) module.dataBySubId.get(state.subscriptionId);
                        CellMetricsModule.updateMobilityState(module, stats, state);
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 3: {
                ProbeWebView probeWebView = (ProbeWebView) owner;
                String script = (String) payload;
                // The javascript: prefix makes loadUrl run the script in the current page. WebView
                // calls must come from the thread that owns the WebView, so this task has to run
                // there.
                probeWebView.webView.loadUrl("javascript:" + script);
                EDebug.l("ProbeWebView:: executeScript %s", script);
                return;
            }

            case 4: {
                PassiveLocationHelper helper = (PassiveLocationHelper) owner;
                LocationUtils.storeWifiLocation2(helper.context, (Location) payload);
                return;
            }

            case 5: {
                try {
                    NetworkModule networkModule = (NetworkModule) owner;

                    if (networkModule.lastUpdate == -1) {
                        networkModule.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        if (!networkModule.subIdStates.containsKey(state.subscriptionId) || networkModule.subIdStates.get(state.subscriptionId) == null) {
                            ResultBuffer buffer = new ResultBuffer();
                            buffer.json = new JSONObject();
                            buffer.items = new ArrayList<>();
                            networkModule.subIdStates.put(state.subscriptionId, buffer);
                        }

                        NetworkModule.collectCellInfo(networkModule, (ResultBuffer) networkModule.subIdStates.get(state.subscriptionId), state);
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 6: {
                try {
                    NetworkModule networkModule = (NetworkModule) owner;
                    // networkModule.context is replaced on every run before it is read below.
                    networkModule.context = Profiler.create();

                    if (networkModule.lastUpdate == -1) {
                        networkModule.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        if (!networkModule.subIdStates.containsKey(state.subscriptionId) || networkModule.subIdStates.get(state.subscriptionId) == null) {
                            networkModule.subIdStates.put(state.subscriptionId, new PacketTrafficCounts());
                        }

                        // In case 5 subIdStates holds ResultBuffer values, so one NetworkModule
                        // must be fed by only one of cases 5 and 6. A mismatched entry fails the
                        // cast, and the rest of the batch is skipped after logging.
                        PacketTrafficCounts counts = (PacketTrafficCounts) networkModule.subIdStates.get(state.subscriptionId);

                        // The five state checks are exclusive, so each sample raises at most one
                        // of these counters.
                        int dataState = state.tDataState;
                        if (dataState == TelephonyManager.DATA_CONNECTED) {
                            counts.connectedCount++;
                        }

                        if (dataState == TelephonyManager.DATA_CONNECTING) {
                            counts.connectingCount++;
                        }

                        if (dataState == TelephonyManager.DATA_DISCONNECTED) {
                            counts.disconnectedCount++;
                        }

                        if (dataState == TelephonyManager.DATA_SUSPENDED) {
                            counts.suspendedCount++;
                        }

                        if (dataState == TelephonyManager.DATA_UNKNOWN) {
                            counts.unknownCount++;
                        }

                        if (dataState == TelephonyManager.DATA_CONNECTED) {
                            Profiler profiler = (Profiler) networkModule.context;

                            double dSpeed;
                            synchronized (profiler) {
                                dSpeed = profiler.downlinkSpeed;
                            }
                            // Speeds are bucketed only while connected, and a negative value
                            // counts nothing. Example: 5.0 is excellent, 3.4 good, 0.9 poor.
                            if (dSpeed >= 0) {
                                if (dSpeed >= 5.0) {
                                    counts.downlinkExcellent++;
                                } else if (dSpeed >= 3.0) {
                                    counts.downlinkGood++;
                                } else if (dSpeed >= 1.0) {
                                    counts.downlinkFair++;
                                } else {
                                    counts.downlinkPoor++;
                                }
                            }

                            profiler = (Profiler) networkModule.context;
                            synchronized (profiler) {
                                dSpeed = profiler.uplinkSpeed;
                            }

                            if (dSpeed >= 0) {
                                if (dSpeed >= 5.0) {
                                    counts.uplinkExcellent++;
                                } else if (dSpeed >= 3.0) {
                                    counts.uplinkGood++;
                                } else if (dSpeed >= 1.0) {
                                    counts.uplinkFair++;
                                } else {
                                    counts.uplinkPoor++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 7: {
                try {
                    PhoneStateCollector collector = (PhoneStateCollector) owner;

                    // -1 means unset, so only the first batch stores the time.
                    if (collector.lastUpdateNanos == -1) {
                        collector.lastUpdateNanos = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        if (!collector.subscriptions.containsKey(state.subscriptionId) || collector.subscriptions.get(state.subscriptionId) == null) {
                            collector.subscriptions.put(state.subscriptionId, new PendingCounter());
                        }

                        PendingCounter counter = (PendingCounter) collector.subscriptions.get(state.subscriptionId);

                        // Integer.MAX_VALUE means the t value is unavailable, so the l value is
                        // used instead. If both are unavailable, the sample is ignored below.
                        int callState = state.tCallState;
                        if (callState == Integer.MAX_VALUE) {
                            callState = state.lCallState;
                        }

                        int dataState = state.tDataState;
                        if (dataState == Integer.MAX_VALUE) {
                            dataState = state.lDataConnection;
                        }

                        // An off-hook call on a non-default subscription is treated as idle
                        if (DeviceUtils.getInstance().defaultSubscriptionId().intValue() != state.subscriptionId) {
                            if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                                callState = TelephonyManager.CALL_STATE_IDLE;
                            }
                        }

                        // Exactly one of the four counters rises per usable sample: neither call
                        // nor data, call only, data only, or both.
                        if (callState != Integer.MAX_VALUE && dataState != Integer.MAX_VALUE) {
                            boolean isCallActive = callState != TelephonyManager.CALL_STATE_IDLE;
                            boolean isDataConnected = dataState == TelephonyManager.DATA_CONNECTED;

                            if (!isCallActive && !isDataConnected) {
                                counter.pendingRequests++;
                            }

                            if (isCallActive && !isDataConnected) {
                                counter.pendingAcks++;
                            }

                            if (!isCallActive && isDataConnected) {
                                counter.pendingErrors++;
                            }

                            if (isCallActive && isDataConnected) {
                                counter.pendingRetries++;
                            }
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 8: {
                try {
                    CellMetricsModule module = (CellMetricsModule) owner;

                    if (module.lastUpdate == -1) {
                        module.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        if (!module.dataBySubId.containsKey(state.subscriptionId) || module.dataBySubId.get(state.subscriptionId) == null) {
                            CellInfoStats stats = new CellInfoStats();
                            stats.cellInfoCounts = new SparseIntArray();
                            module.dataBySubId.put(state.subscriptionId, stats);
                        }

                        CellInfoStats stats = (CellInfoStats) module.dataBySubId.get(state.subscriptionId);

                        List<CellInfo> cellInfoList = state.tCellInfoList;
                        // The subscription entry is still created for a null or empty list; only
                        // the neighbour count is skipped.
                        if (cellInfoList == null || cellInfoList.isEmpty()) {
                            EDebug.l("@ PoorDominanceModule:: cellInfoList.isEmpty()");
                        } else {
                            CellMetricsModule.countNeighbors(cellInfoList, stats.cellInfoCounts);
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 9: {
                recordThroughput();
                return;
            }

            case 10: {
                recordCellState();
                return;
            }

            case 11: {
                LoadingPanel panel = (LoadingPanel) payload;
                View view = (View) owner;

                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // removeView fails for a view the WindowManager does not hold, so an
                    // unattached view is skipped and other failures are logged. tertiary is
                    // cleared in every case.
                    if (view.getParent() != null) {
                        ((WindowManager) panel.secondary).removeView(view);
                    }
                } catch (RuntimeException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }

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

                // owner carries the connected IBinder. It is wrapped before anything uses
                // manager.service.
                manager.service = (IInterface) manager.binderFactory.zza((IBinder) owner);

                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                for (HsdpClient client : (CopyOnWriteArrayList<HsdpClient>) manager.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }

                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }

                try {
                    // A failed linkToDeath is only logged, and the queued work still runs.
                    manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
                } catch (RemoteException e) {
                    io.sentry.android.core.SentryLogcatAdapter.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }

                manager = (ServiceConnectionManager) listener.owner;
                // isBinding is cleared before the queue is drained, so a bindThenRun arriving now
                // sees a bound service and runs directly. It does not queue into a list about to
                // be cleared.
                manager.isBinding = false;

                // Callbacks run in the order they were queued, under the list's lock, and then the
                // list is emptied.
                synchronized (manager.pendingCallbacks) {
                    for (Runnable runnable : (ArrayList<Runnable>) manager.pendingCallbacks) {
                        runnable.run();
                    }
                    manager.pendingCallbacks.clear();
                }
                return;
            }

            // Sends the Bundle and the client's callback with transaction code 4, and nothing
            // while no service is bound. DeadObjectException is caught first because it is a
            // subclass of RemoteException.
            default: {
                HsdpClient client = (HsdpClient) payload;
                Bundle bundle = (Bundle) owner;
                try {
                    HsdpService service = (HsdpService) client.connectionManager.service;
                    if (service != null) {
                        zza proxy = (HsdpServiceProxy) service;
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
     * Runs owner once the service of payload is bound. It runs at once if already bound, is queued
     * while binding, or is queued and binding is started. Queued work is dropped if bindService
     * fails.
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
            // The runnable is queued before binding starts, so it is in place whenever the
            // connection completes.
            ArrayList<Runnable> pendingCallbacks = serviceConnectionManager.pendingCallbacks;
            synchronized (pendingCallbacks) {
                pendingCallbacks.add(runnable);
            }

            ServiceConnectionListener listener = new ServiceConnectionListener(serviceConnectionManager, 1);
            serviceConnectionManager.connection = listener;
            serviceConnectionManager.isBinding = true;
            if (!serviceConnectionManager.context.bindService(serviceConnectionManager.bindIntent, listener, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On failure the queued runnables are discarded without running. isBinding is
                // cleared, so the next call tries to bind again.
                serviceConnectionManager.isBinding = false;

                synchronized (pendingCallbacks) {
                    pendingCallbacks.clear();
                }
            }
        }
    }

    /**
     * Folds the profiler's current speeds into per-network-type histograms keyed by whole-unit
     * speed. owner is a ThroughputModule and payload a PState[]. An empty array throws and is only
     * logged.
     */
    private final void recordThroughput() {
        try {
            int num;
            ThroughputModule module = (ThroughputModule) this.owner;
            if (module.resultTimestamp == -1) {
                module.resultTimestamp = System.currentTimeMillis();
            }

            // A new profiler is created and both directions marked started before the check below,
            // so a skipped run still replaces module.collector.
            module.collector = Profiler.create();
            Profiler collector = module.collector;
            synchronized (collector) {
                collector.downlinkStarted = true;
            }
            collector = module.collector;
            synchronized (collector) {
                collector.uplinkStarted = true;
            }

            // While z is set, the sample is dropped and nothing is recorded.
            if (PassiveMeasurementsService.z) {
                EDebug.l("! ThroughputModule::IS_ACTIVE_WIFI_SPEED_TEST == true. SKIP DATA ");
                return;
            }

            PState[] states = (PState[]) this.payload;
            // states[0] is the fallback when no state matches the data subscription.
            PState selectedState = states[0];

            // Prefer the state that belongs to the data subscription
            Integer dataSubscriptionId = DeviceUtils.getInstance().dataSubscriptionId();
            for (PState candidate : states) {
                if (candidate.subscriptionId == dataSubscriptionId.intValue()) {
                    selectedState = candidate;
                    break;
                }
            }

            // This is reached only if states[0] is null and no entry matched.
            if (selectedState == null) {
                EDebug.l("! ThroughputModule::pState == NULL");
                return;
            }

            module.subscriptionId = selectedState.subscriptionId;
            String normalizedNetworkType = selectedState.tActiveConnection;
            // When y is not set, the key gets a _NOACTIVE suffix, so those samples go into buckets
            // separate from the plain type.
            if (!PassiveMeasurementsService.y) {
                normalizedNetworkType = normalizedNetworkType + "_NOACTIVE";
            }

            try {
                // The config is loaded once and cached. If the settings chain is incomplete,
                // started keeps its previous value.
                if (module.config == null) {
                    module.config = PreferencesStore.getInstance(module.context).getGeofenceConfig();
                }

                Config config = module.config;
                if (config != null && config.getSettings() != null && module.config.getSettings().getPassiveMeasurement() != null) {
                    module.started = module.config.getSettings().getPassiveMeasurement().getSendThroughputDetailResults(module.context) == 1;
                }
            } catch (Exception e) {
                EDebug.l(e);
            }


            Profiler collector2 = module.collector;
            double speed;
            synchronized (collector2) {
                speed = collector2.downlinkSpeed;
            }
            // The cast truncates toward zero, so 2.9 lands in bucket 2 and -0.5 becomes 0 and is
            // counted. Only readings at or below -1 are skipped.
            int value = (int) speed;

            if (value >= 0) {
                if (module.downlinkSamples.containsKey(normalizedNetworkType)) {
                    module.downlinkTempMap = (HashMap) module.downlinkSamples.get(normalizedNetworkType);
                } else {
                    module.downlinkTempMap = new HashMap<>();
                    module.downlinkSamples.put(normalizedNetworkType, module.downlinkTempMap);
                }

                if (!module.downlinkTempMap.containsKey(value)) {
                    module.downlinkTempMap.put(value, 1);
                } else {
                    num = (Integer) module.downlinkTempMap.get(value);
                    module.downlinkTempMap.put(value, num + 1);
                }
            }

            Profiler collector3 = module.collector;
            double second;
            synchronized (collector3) {
                second = collector3.uplinkSpeed;
            }

            int doubleValUplink = (int) second;

            if (doubleValUplink >= 0) {
                if (module.uplinkSamples.containsKey(normalizedNetworkType)) {
                    module.uplinkTempMap = (HashMap) module.uplinkSamples.get(normalizedNetworkType);
                } else {
                    module.uplinkTempMap = new HashMap<>();
                    module.uplinkSamples.put(normalizedNetworkType, module.uplinkTempMap);
                }

                if (!module.uplinkTempMap.containsKey(doubleValUplink)) {
                    module.uplinkTempMap.put(doubleValUplink, 1);
                } else {
                    num = (Integer) module.uplinkTempMap.get(doubleValUplink);
                    module.uplinkTempMap.put(doubleValUplink, num + 1);
                }
            }


            if (module.started) {
                ArrayList<Double> downlinkDetails = (ArrayList<Double>) module.collector.getDownlinkDetails();
                for (Double aDouble : downlinkDetails) {
                    double sample = aDouble;

                    int intValue = (int) sample;
                    if (intValue >= 0) {
                        if (module.downlinkDetailedSamples.containsKey(normalizedNetworkType)) {
                            module.downlinkDetailTemp = (HashMap) module.downlinkDetailedSamples.get(normalizedNetworkType);
                        } else {
                            module.downlinkDetailTemp = new HashMap<>();
                            module.downlinkDetailedSamples.put(normalizedNetworkType, module.downlinkDetailTemp);
                        }

                        if (!module.downlinkDetailTemp.containsKey(intValue)) {
                            module.downlinkDetailTemp.put(intValue, 1);
                        } else {
                            num = (Integer) module.downlinkDetailTemp.get(intValue);
                            module.downlinkDetailTemp.put(intValue, num + 1);
                        }

                    }
                }

                ArrayList<Double> uplinkDetails = (ArrayList<Double>) module.collector.getUplinkDetails();
                for (Double aDouble : uplinkDetails) {
                    double sample = aDouble;

                    int intVal = (int) sample;
                    if (intVal >= 0) {
                        if (module.uplinkDetailedSamples.containsKey(normalizedNetworkType)) {
                            module.uplinkDetailTemp = (HashMap) module.uplinkDetailedSamples.get(normalizedNetworkType);
                        } else {
                            module.uplinkDetailTemp = new HashMap<>();
                            module.uplinkDetailedSamples.put(normalizedNetworkType, module.uplinkDetailTemp);
                        }

                        if (!module.uplinkDetailTemp.containsKey(intVal)) {
                            module.uplinkDetailTemp.put(intVal, 1);
                        } else {
                            num = (Integer) module.uplinkDetailTemp.get(intVal);
                            module.uplinkDetailTemp.put(intVal, num + 1);
                        }
                    }
                }
            } else {
                // Drain the detail buffers even when details are not sent
                module.collector.getDownlinkDetails();
                module.collector.getUplinkDetails();
            }

            // Copy and clear happen under one lock, so a writer that also locks the profiler
            // cannot add a sample between them. Each run appends only the samples gathered since
            // the last run.
            Profiler profilerDownlink = module.collector;
            ArrayList downlinkSamples;
            synchronized (profilerDownlink) {
                downlinkSamples = new ArrayList<>(profilerDownlink.downlinkSamples);
                profilerDownlink.downlinkSamples.clear();
            }

            Profiler profilerUplink = module.collector;
            ArrayList uplinkSamples;
            synchronized (profilerUplink) {
                uplinkSamples = new ArrayList<>(profilerUplink.uplinkSamples);
                profilerUplink.uplinkSamples.clear();
            }


            // A missing or null list is created before addAll.
            if (!module.downlinkSampleArrays.containsKey(normalizedNetworkType) ||
                    module.downlinkSampleArrays.get(normalizedNetworkType) == null) {
                module.downlinkSampleArrays.put(normalizedNetworkType, new ArrayList<>());
            }

            ((List) module.downlinkSampleArrays.get(normalizedNetworkType)).addAll(downlinkSamples);


            if (!module.uplinkSampleArrays.containsKey(normalizedNetworkType) ||
                    module.uplinkSampleArrays.get(normalizedNetworkType) == null) {
                module.uplinkSampleArrays.put(normalizedNetworkType, new ArrayList<>());
            }

            ((List) module.uplinkSampleArrays.get(normalizedNetworkType)).addAll(uplinkSamples);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * Updates per-subscription signal and call statistics from one batch of PState samples. owner
     * is a BackgroundTask and payload a PState[]. Any exception is logged and ends the batch.
     */
    private final void recordCellState() {
        try {
            BackgroundTask module = (BackgroundTask) this.owner;
            // -1 means unset, so only the first run stamps the start time.
            if (module.startTimeMillis == -1) {
                module.startTimeMillis = System.currentTimeMillis();
            }

            for (PState pState : (PState[]) this.payload) {
                if (!module.signalStatsMap.containsKey(pState.subscriptionId) ||
                        module.signalStatsMap.get(pState.subscriptionId) == null) {
                    module.signalStatsMap.put(pState.subscriptionId, new SignalStats());
                }

                SignalStats signalStats = (SignalStats) module.signalStatsMap.get(pState.subscriptionId);
                // callStateMap is static, so per-subscription call tracking is shared by every
                // BackgroundTask instance.
                HashMap callStateMap = BackgroundTask.callStateMap;

                if (!callStateMap.containsKey(pState.subscriptionId) || callStateMap.get(pState.subscriptionId) == null) {
                    Integer subscriptionId = pState.subscriptionId;
                    CallStateTracker callStateTracker = new CallStateTracker();
                    callStateTracker.stateStack = new Stack<>();
                    callStateTracker.hadDataBefore = false;
                    callStateTracker.lastCallState = -1;
                    callStateMap.put(subscriptionId, callStateTracker);
                }

                CallStateTracker callStateTracker = (CallStateTracker) callStateMap.get(pState.subscriptionId);

                // Each signal field starts as Integer.MAX_VALUE, meaning unavailable, so a value
                // missing from this sample never carries over from the last one. With a serving
                // cell, only the non-null getters replace it.
                signalStats.lteRsrq = Integer.MAX_VALUE;
                signalStats.lteRsrp = Integer.MAX_VALUE;
                signalStats.wcdmaRscp = Integer.MAX_VALUE;
                signalStats.gsmBer = Integer.MAX_VALUE;
                signalStats.gsmRssi = Integer.MAX_VALUE;
                signalStats.outOfService = pState.lServiceState == 1;

                if (signalStats.outOfService && SignalUtils.isEventLoggingEnabled(module.context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("state", "PM_OOS");
                    SignalUtils.logEvent(module.context, bundle);
                }

                PCellInfo pCellInfo = pState.tServingCellInfo;
                if (pCellInfo == null) {
                    signalStats.gsmRssi = pState.lGSM_RSSI_RAW;
                    signalStats.gsmBer = pState.lGSM_BER_RAW;
                    signalStats.wcdmaRscp = pState.lWCDMA_RSCP_RAW;
                    signalStats.lteRsrp = pState.lLTE_RSRP_RAW;
                    signalStats.lteRsrq = pState.lLTE_RSRQ_RAW;

                    // A bit error rate of 99 is treated the same as a missing reading.
                    if (signalStats.gsmBer == 99) {
                        signalStats.gsmBer = Integer.MAX_VALUE;
                    }
                } else {
                    if (pCellInfo.getGsmRssi() != null) {
                        signalStats.gsmRssi = pCellInfo.getGsmRssi();
                    }
                    if (pCellInfo.getGsmBer() != null) {
                        signalStats.gsmBer = pCellInfo.getGsmBer();
                    }
                    if (pCellInfo.getWcdmaRscp() != null) {
                        signalStats.wcdmaRscp = pCellInfo.getWcdmaRscp();
                    }
                    if (pCellInfo.getLteRsrp() != null) {
                        signalStats.lteRsrp = pCellInfo.getLteRsrp();
                    }
                    if (pCellInfo.getLteRsrq() != null) {
                        signalStats.lteRsrq = pCellInfo.getLteRsrq();
                    }
                }

                int networkType = pState.tNetworkType;
                int callState = pState.tCallState;
                if (callState == Integer.MAX_VALUE) {
                    callState = pState.lCallState;
                }

                // The signal fields and outOfService are already overwritten, and the
                // out-of-service event already logged, before this skip. An unusable sample still
                // replaces the previous readings.
                if (networkType == Integer.MAX_VALUE || callState == Integer.MAX_VALUE) {
                    continue;
                }

                // As in case 7, OFFHOOK counts only on the default subscription.
                if ((DeviceUtils.getInstance().defaultSubscriptionId().intValue() != pState.subscriptionId) &&
                        (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    callState = TelephonyManager.CALL_STATE_IDLE;
                }

                // A type of 0 does not overwrite the stored type, which the fallbacks on
                // signalStats.networkType below rely on.
                if (networkType != 0) {
                    signalStats.networkType = networkType;
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    signalStats.callCount++;
                }

                // Each technology uses a two-stage chain. A bad in-call reading stamps lastBad*,
                // an IDLE within 5000 ms moves that into last*EventMillis, and a RINGING or
                // OFFHOOK within 30000 ms of that counts one event. Example: bad samples at 0 s
                // and 1 s stamp 1000, IDLE at 4 s stamps 4000, and RINGING at 20 s counts one 2G
                // event.
                if ((callState == TelephonyManager.CALL_STATE_OFFHOOK) || (callState == TelephonyManager.CALL_STATE_RINGING)) {
                    if (System.currentTimeMillis() - signalStats.last2gEventMillis < 30000) {
                        signalStats.count2gEvents++;
                        // Epoch milliseconds are far above Integer.MAX_VALUE, so after this reset
                        // the difference never falls below 30000 until a new stamp is set.
                        signalStats.last2gEventMillis = Integer.MAX_VALUE;
                    }

                    if (System.currentTimeMillis() - signalStats.last3gEventMillis < 30000) {
                        signalStats.count3gEvents++;
                        signalStats.last3gEventMillis = Integer.MAX_VALUE;
                    }

                    if (System.currentTimeMillis() - signalStats.last4gEventMillis < 30000) {
                        signalStats.count4gEvents++;
                        signalStats.last4gEventMillis = Integer.MAX_VALUE;
                    }
                }

                // A metric counts only when available, and the comparisons are strict. Example:
                // RSRP -115 is bad, RSRQ -18 is not.
                boolean gsmBad = ((signalStats.gsmRssi != Integer.MAX_VALUE) && (signalStats.gsmRssi < -95)) ||
                        ((signalStats.gsmBer != Integer.MAX_VALUE) && (signalStats.gsmBer > 4));

                // The first bad in-call sample only sets bad2gActive. lastBad2gMillis is stamped
                // from the second consecutive one, so a single bad reading never starts the chain.
                // Any other sample clears the flag.
                if (gsmBad && SignalUtils.isGsmNetwork(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    if (signalStats.bad2gActive) {
                        signalStats.lastBad2gMillis = System.currentTimeMillis();
                    }
                    signalStats.bad2gActive = true;
                } else {
                    signalStats.bad2gActive = false;
                }

                // Being out of service during a call stamps at once, without needing two samples.
                // It matches on the current or last known type.
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService &&
                        (SignalUtils.isGsmNetwork(networkType) || SignalUtils.isGsmNetwork(signalStats.networkType))) {
                    signalStats.lastBad2gMillis = System.currentTimeMillis();
                }

                boolean wcdmaBad = (signalStats.wcdmaRscp != Integer.MAX_VALUE) && (signalStats.wcdmaRscp < -99);

                if (wcdmaBad && SignalUtils.isWcdmaNetwork(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    if (signalStats.bad3gActive) {
                        signalStats.lastBad3gMillis = System.currentTimeMillis();
                    }
                    signalStats.bad3gActive = true;
                } else {
                    signalStats.bad3gActive = false;
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService &&
                        (SignalUtils.isWcdmaNetwork(networkType) || SignalUtils.isWcdmaNetwork(signalStats.networkType))) {
                    signalStats.lastBad3gMillis = System.currentTimeMillis();
                }

                boolean lteBad = ((signalStats.lteRsrp != Integer.MAX_VALUE) && (signalStats.lteRsrp < -113)) ||
                        ((signalStats.lteRsrq != Integer.MAX_VALUE) && (signalStats.lteRsrq < -18));

                if (lteBad && SignalUtils.isLteNetwork(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    if (signalStats.bad4gActive) {
                        signalStats.lastBad4gMillis = System.currentTimeMillis();
                    }
                    signalStats.bad4gActive = true;
                } else {
                    signalStats.bad4gActive = false;
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService &&
                        (SignalUtils.isLteNetwork(networkType) || SignalUtils.isLteNetwork(signalStats.networkType))) {
                    signalStats.lastBad4gMillis = System.currentTimeMillis();
                }

                // Integer.MAX_VALUE means no out-of-service period has started. After 4000 ms one
                // event is counted for the first matching technology, GSM before WCDMA before LTE,
                // and the next such sample starts a new period. Example: start at 0 s, then a
                // sample at 4.2 s counts one event.
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService) {
                    if (signalStats.sustainedStartMillis == Integer.MAX_VALUE) {
                        signalStats.sustainedStartMillis = System.currentTimeMillis();
                    }

                    if (System.currentTimeMillis() - signalStats.sustainedStartMillis >= 4000) {
                        if (SignalUtils.isGsmNetwork(networkType) || SignalUtils.isGsmNetwork(signalStats.networkType)) {
                            signalStats.count2gEvents++;
                        } else if (SignalUtils.isWcdmaNetwork(networkType) || SignalUtils.isWcdmaNetwork(signalStats.networkType)) {
                            signalStats.count3gEvents++;
                        } else if (SignalUtils.isLteNetwork(networkType) || SignalUtils.isLteNetwork(signalStats.networkType)) {
                            signalStats.count4gEvents++;
                        }

                        signalStats.sustainedStartMillis = Integer.MAX_VALUE;
                    }
                } else {
                    signalStats.sustainedStartMillis = Integer.MAX_VALUE;
                }

                // After a call ends from OFFHOOK, an idle out-of-service sample within 10000 ms
                // counts one event for the current or last known technology. Setting the stamp to
                // Integer.MAX_VALUE closes the window, so it counts at most once.
                if (callState == TelephonyManager.CALL_STATE_IDLE &&
                        signalStats.outOfService &&
                        signalStats.pendingDropMillis != Integer.MAX_VALUE &&
                        System.currentTimeMillis() - signalStats.pendingDropMillis <= 10000) {

                    if (SignalUtils.isGsmNetwork(networkType) || SignalUtils.isGsmNetwork(signalStats.networkType)) {
                        signalStats.count2gEvents++;
                    } else if (SignalUtils.isWcdmaNetwork(networkType) || SignalUtils.isWcdmaNetwork(signalStats.networkType)) {
                        signalStats.count3gEvents++;
                    } else if (SignalUtils.isLteNetwork(networkType) || SignalUtils.isLteNetwork(signalStats.networkType)) {
                        signalStats.count4gEvents++;
                    }

                    signalStats.pendingDropMillis = Integer.MAX_VALUE;
                }

                if (callState == TelephonyManager.CALL_STATE_IDLE) {
                    if (System.currentTimeMillis() - signalStats.lastBad2gMillis <= 5000) {
                        signalStats.last2gEventMillis = System.currentTimeMillis();
                        // -1 makes the 5000 ms check fail afterwards, so each bad stamp is moved
                        // into the event stamp only once.
                        signalStats.lastBad2gMillis = -1;
                    }

                    if (System.currentTimeMillis() - signalStats.lastBad3gMillis <= 5000) {
                        signalStats.last3gEventMillis = System.currentTimeMillis();
                        signalStats.lastBad3gMillis = -1;
                    }

                    if (System.currentTimeMillis() - signalStats.lastBad4gMillis <= 5000) {
                        signalStats.last4gEventMillis = System.currentTimeMillis();
                        signalStats.lastBad4gMillis = -1;
                    }
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK &&
                        (gsmBad || wcdmaBad || lteBad || signalStats.outOfService)) {
                    signalStats.consecutiveBadSamples++;
                } else {
                    signalStats.consecutiveBadSamples = 0;
                }

                // During a call, GSM now after WCDMA on the last sample also counts as a 3G bad
                // session. previousNetworkType is only updated at the end of the loop, so here it
                // still holds the last sample's type.
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && SignalUtils.isGsmNetwork(networkType) &&
                        SignalUtils.isWcdmaNetwork(signalStats.previousNetworkType)) {
                    signalStats.badSessions3g++;
                }

                // From the third consecutive bad in-call sample on, or at once when out of
                // service, every sample adds to the bad-session counters again. These counters
                // count samples, not calls.
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK &&
                        (signalStats.consecutiveBadSamples >= 3 || signalStats.outOfService)) {

                    if (gsmBad ||
                            (signalStats.outOfService && (SignalUtils.isGsmNetwork(networkType) || SignalUtils.isGsmNetwork(signalStats.networkType)))) {
                        signalStats.badSessions2g++;
                    }

                    if (wcdmaBad ||
                            (signalStats.outOfService && (SignalUtils.isWcdmaNetwork(networkType) || SignalUtils.isWcdmaNetwork(signalStats.networkType)))) {
                        signalStats.badSessions3g++;
                    }

                    if (lteBad ||
                            (signalStats.outOfService && (SignalUtils.isLteNetwork(networkType) || SignalUtils.isLteNetwork(signalStats.networkType)))) {
                        signalStats.badSessions4g++;
                    }
                }

                // 13 is TelephonyManager.NETWORK_TYPE_LTE.
                if (networkType == 13) {
                    signalStats.lteSamples++;
                }

                int previousCallState = callStateTracker.lastCallState;
                if (previousCallState == 1 && callState == 2) {
                    callStateTracker.hadDataBefore = true;
                }

                // This counts on every OFFHOOK sample, not once per call. hadDataBefore is set
                // only by a direct RINGING to OFFHOOK change and is cleared on IDLE.
                if (callState == 2) {
                    if (callStateTracker.hadDataBefore) {
                        signalStats.callsWithPriorData++;
                    } else {
                        signalStats.callsWithoutPriorData++;
                    }
                }

                // State changes other than IDLE are pushed, so on IDLE the stack holds the call's
                // path. OFFHOOK on top with RINGING beneath counts as paired, and OFFHOOK over
                // anything else counts as unpaired. Example: IDLE, RINGING, OFFHOOK, IDLE pushes 1
                // then 2 and pops 2 then 1, so paired. IDLE, OFFHOOK, IDLE pops only 2, so
                // unpaired.
                if (previousCallState != callState) {
                    callStateTracker.lastCallState = callState;
                    if (callState == 0) {
                        // isEmpty is checked before each pop, so an IDLE after an empty stack or
                        // after RINGING alone never throws and counts nothing. The stack is
                        // cleared either way.
                        if (!callStateTracker.stateStack.isEmpty() &&
                                ((Integer) callStateTracker.stateStack.pop()).intValue() == 2) {

                            if (!callStateTracker.stateStack.isEmpty() &&
                                    ((Integer) callStateTracker.stateStack.pop()).intValue() == 1) {
                                signalStats.pairedCallsCompleted++;
                            } else {
                                signalStats.unpairedCallsCompleted++;
                            }

                            // The drop window opens after the drop check above has already run for
                            // this sample, so that check can only fire on a later sample.
                            signalStats.pendingDropMillis = System.currentTimeMillis();
                        }

                        callStateTracker.hadDataBefore = false;
                        callStateTracker.stateStack.clear();
                    } else {
                        callStateTracker.stateStack.push(callState);
                    }
                }

                // When the current type is 0 the last known type is kept, so an unknown reading
                // never erases it.
                signalStats.previousNetworkType = (networkType != 0) ? networkType : signalStats.networkType;
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
