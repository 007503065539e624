package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;

import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

/**
 * The passive measurement modules' batch tasks, moved out of the merged MeasurementTask with their
 * kind numbers. Each records one batch of per-SIM states (payload, a PState[]) on the module's
 * handler thread: 2 mobility and handovers and 8 poor dominance (owner a CellMetricsModule), 5
 * neighbour visibility and 6 packet traffic (owner a NetworkModule), 7 phone state (owner a
 * PhoneStateCollector), 10 call drops and bad call samples (owner a BackgroundTask), and 13 signal
 * strength (owner a CellMetricsModule, CellMetricsModule.recordStates). owner and payload are cast
 * without checks; a mismatched pair throws ClassCastException, which the cases that wrap their
 * body only log.
 */
public final class PassiveModuleTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    /**
     * The boolean is ignored.
     */
    public PassiveModuleTask(Object owner, boolean unused, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 2: {
                try {
                    CellMetricsModule module = (CellMetricsModule) owner;

                    // -1 means unset, so only the first batch stamps the start time.
                    if (module.lastUpdate == -1) {
                        module.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        // An entry is created when the key is absent or maps to null. The previous
                        // channel starts unknown (Integer.MAX_VALUE), and the current and previous
                        // cells start unknown (-1).
                        if (!module.dataBySubId.containsKey(state.subscriptionId) || module.dataBySubId.get(state.subscriptionId) == null) {
                            CellStats newStats = new CellStats();
                            newStats.prevChannelNumber = Integer.MAX_VALUE;
                            newStats.cellId = -1;
                            newStats.prevCellId = -1;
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
                            buffer.cells = new ArrayList<>();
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
                    // networkModule.context is set to the shared profiler on every run before it
                    // is read below.
                    networkModule.context = Profiler.getInstance();

                    if (networkModule.lastUpdate == -1) {
                        networkModule.lastUpdate = System.currentTimeMillis();
                    }

                    for (PState state : (PState[]) payload) {
                        if (!networkModule.subIdStates.containsKey(state.subscriptionId) || networkModule.subIdStates.get(state.subscriptionId) == null) {
                            networkModule.subIdStates.put(state.subscriptionId, new PacketTrafficResult());
                        }

                        // In case 5 subIdStates holds ResultBuffer values, so one NetworkModule
                        // must be fed by only one of cases 5 and 6. A mismatched entry fails the
                        // cast, and the rest of the batch is skipped after logging.
                        PacketTrafficResult counts = (PacketTrafficResult) networkModule.subIdStates.get(state.subscriptionId);

                        // The five state checks are exclusive, so each sample raises at most one
                        // of these counters.
                        int dataState = state.tDataState;
                        if (dataState == TelephonyManager.DATA_CONNECTED) {
                            counts.psConnected++;
                        }

                        if (dataState == TelephonyManager.DATA_CONNECTING) {
                            counts.psConnecting++;
                        }

                        if (dataState == TelephonyManager.DATA_DISCONNECTED) {
                            counts.psDisconnected++;
                        }

                        if (dataState == TelephonyManager.DATA_SUSPENDED) {
                            counts.psSuspended++;
                        }

                        if (dataState == TelephonyManager.DATA_UNKNOWN) {
                            counts.psUnknown++;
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
                                    counts.dlMipExcellent++;
                                } else if (dSpeed >= 3.0) {
                                    counts.dlMipGood++;
                                } else if (dSpeed >= 1.0) {
                                    counts.dlMipModerate++;
                                } else {
                                    counts.dlMipPoor++;
                                }
                            }

                            profiler = (Profiler) networkModule.context;
                            synchronized (profiler) {
                                dSpeed = profiler.uplinkSpeed;
                            }

                            if (dSpeed >= 0) {
                                if (dSpeed >= 5.0) {
                                    counts.ulMipExcellent++;
                                } else if (dSpeed >= 3.0) {
                                    counts.ulMipGood++;
                                } else if (dSpeed >= 1.0) {
                                    counts.ulMipModerate++;
                                } else {
                                    counts.ulMipPoor++;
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
                                counter.idleCount++;
                            }

                            if (isCallActive && !isDataConnected) {
                                counter.callCount++;
                            }

                            if (!isCallActive && isDataConnected) {
                                counter.sessionCount++;
                            }

                            if (isCallActive && isDataConnected) {
                                counter.callAndSessionCount++;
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
                            stats.dominanceCounts = new SparseIntArray();
                            module.dataBySubId.put(state.subscriptionId, stats);
                        }

                        CellInfoStats stats = (CellInfoStats) module.dataBySubId.get(state.subscriptionId);

                        List<CellInfo> cellInfoList = state.tCellInfoList;
                        // The subscription entry is still created for a null or empty list; only
                        // the neighbour count is skipped.
                        if (cellInfoList == null || cellInfoList.isEmpty()) {
                            EDebug.l("@ PoorDominanceModule:: cellInfoList.isEmpty()");
                        } else {
                            CellMetricsModule.countNeighbors(cellInfoList, stats.dominanceCounts);
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }

            case 10: {
                recordCellState();
                return;
            }


            case 13: {
                ((CellMetricsModule) owner).recordStates((PState[]) payload);
                return;
            }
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

                if (signalStats.outOfService && CommonUtils.isProbeTestApp(module.context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("state", "PM_OOS");
                    CommonUtils.sendStateBroadcast(module.context, bundle);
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
                if (gsmBad && CommonUtils.is2GNetworkType(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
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
                        (CommonUtils.is2GNetworkType(networkType) || CommonUtils.is2GNetworkType(signalStats.networkType))) {
                    signalStats.lastBad2gMillis = System.currentTimeMillis();
                }

                boolean wcdmaBad = (signalStats.wcdmaRscp != Integer.MAX_VALUE) && (signalStats.wcdmaRscp < -99);

                if (wcdmaBad && CommonUtils.is3GNetworkType(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    if (signalStats.bad3gActive) {
                        signalStats.lastBad3gMillis = System.currentTimeMillis();
                    }
                    signalStats.bad3gActive = true;
                } else {
                    signalStats.bad3gActive = false;
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService &&
                        (CommonUtils.is3GNetworkType(networkType) || CommonUtils.is3GNetworkType(signalStats.networkType))) {
                    signalStats.lastBad3gMillis = System.currentTimeMillis();
                }

                boolean lteBad = ((signalStats.lteRsrp != Integer.MAX_VALUE) && (signalStats.lteRsrp < -113)) ||
                        ((signalStats.lteRsrq != Integer.MAX_VALUE) && (signalStats.lteRsrq < -18));

                if (lteBad && CommonUtils.is4GNetworkType(networkType) && (callState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    if (signalStats.bad4gActive) {
                        signalStats.lastBad4gMillis = System.currentTimeMillis();
                    }
                    signalStats.bad4gActive = true;
                } else {
                    signalStats.bad4gActive = false;
                }

                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && signalStats.outOfService &&
                        (CommonUtils.is4GNetworkType(networkType) || CommonUtils.is4GNetworkType(signalStats.networkType))) {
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
                        if (CommonUtils.is2GNetworkType(networkType) || CommonUtils.is2GNetworkType(signalStats.networkType)) {
                            signalStats.count2gEvents++;
                        } else if (CommonUtils.is3GNetworkType(networkType) || CommonUtils.is3GNetworkType(signalStats.networkType)) {
                            signalStats.count3gEvents++;
                        } else if (CommonUtils.is4GNetworkType(networkType) || CommonUtils.is4GNetworkType(signalStats.networkType)) {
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

                    if (CommonUtils.is2GNetworkType(networkType) || CommonUtils.is2GNetworkType(signalStats.networkType)) {
                        signalStats.count2gEvents++;
                    } else if (CommonUtils.is3GNetworkType(networkType) || CommonUtils.is3GNetworkType(signalStats.networkType)) {
                        signalStats.count3gEvents++;
                    } else if (CommonUtils.is4GNetworkType(networkType) || CommonUtils.is4GNetworkType(signalStats.networkType)) {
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
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK && CommonUtils.is2GNetworkType(networkType) &&
                        CommonUtils.is3GNetworkType(signalStats.previousNetworkType)) {
                    signalStats.badSessions3g++;
                }

                // From the third consecutive bad in-call sample on, or at once when out of
                // service, every sample adds to the bad-session counters again. These counters
                // count samples, not calls.
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK &&
                        (signalStats.consecutiveBadSamples >= 3 || signalStats.outOfService)) {

                    if (gsmBad ||
                            (signalStats.outOfService && (CommonUtils.is2GNetworkType(networkType) || CommonUtils.is2GNetworkType(signalStats.networkType)))) {
                        signalStats.badSessions2g++;
                    }

                    if (wcdmaBad ||
                            (signalStats.outOfService && (CommonUtils.is3GNetworkType(networkType) || CommonUtils.is3GNetworkType(signalStats.networkType)))) {
                        signalStats.badSessions3g++;
                    }

                    if (lteBad ||
                            (signalStats.outOfService && (CommonUtils.is4GNetworkType(networkType) || CommonUtils.is4GNetworkType(signalStats.networkType)))) {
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
