package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.INetworkTypeCallback;
import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.Public.YouTubeTestListener;

import java.util.ArrayList;

/**
 * The speed-test SDK's jobs of the merged DispatchRunnable5, moved here with their kind numbers:
 * 23 call block (target CellMetricsModule), 27 coverage (CellMetricsModule) and 28 dominating
 * networks (NetworkModule) each record one batch of PState samples (payload) on the module's
 * handler thread; 25 runs the YouTube page-load probe (target the YouTubeTestListener, payload the
 * Context); 26 reports the current connection type (target the INetworkTypeCallback, payload the
 * Context).
 */
public final class ModuleRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ModuleRunnable(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
    /**
     * flag is not stored. This overload differs from the first only in argument order.
     */
    public ModuleRunnable(Object payload, boolean flag, Object target, int kind) { this.kind = kind; this.payload = payload; this.target = target; }

    private final void recordCellStates() {
        try {
            // -1 means no batch has been seen yet. The time of the first batch is kept and is
            // never reset here.
            if (((CellMetricsModule) this.target).lastUpdate == -1) {
                ((CellMetricsModule) this.target).lastUpdate = java.lang.System.currentTimeMillis();
            }
            for (PState pState : (PState[]) this.payload) {
                // Counters are kept per subscription id. A missing or null entry gets fresh
                // counters before it is used.
                if (!((CellMetricsModule) this.target).dataBySubId.containsKey(pState.subscriptionId) || ((CellMetricsModule) this.target).dataBySubId.get(pState.subscriptionId) == null) {
                    ((CellMetricsModule) this.target).dataBySubId.put(pState.subscriptionId, new CallBlockCounters());
                }
                CallBlockCounters callBlockCounters = (CallBlockCounters) ((CellMetricsModule) this.target).dataBySubId.get(pState.subscriptionId);
                boolean outOfService = pState.lServiceState == 1;
                int callState = pState.tCallState;
                // Integer.MAX_VALUE marks a field as unavailable. The l-prefixed field is used in
                // its place.
                if (callState == Integer.MAX_VALUE) {
                    callState = pState.lCallState;
                }
                int dataState = pState.tDataState;
                if (dataState == Integer.MAX_VALUE) {
                    dataState = pState.lDataConnection;
                }
                int networkType = pState.tNetworkType;
                // Data counts as idle when disconnected (0) or suspended (3), as in
                // TelephonyManager data states.
                boolean dataIdle = dataState == 0 || dataState == 3;
                com.bradania.android.sdk.Models.Passive.PCellInfo pCellInfo = pState.tServingCellInfo;
                DeviceUtils.getInstance().getClass();
                // an off-hook state only counts for the default subscription
                if (DeviceUtils.defaultSubscriptionId().intValue() != pState.subscriptionId && callState == 2) {
                    callState = 0;
                }
                if (outOfService) {
                    callBlockCounters.lastOutOfServiceTime = System.currentTimeMillis();
                }
                if (pCellInfo != null) {
                    // A sample counts as weak when GSM RSSI < -101, WCDMA RSCP < -110, or LTE/NR
                    // RSRP < -114 or RSRQ < -17. A null reading never counts as weak. For LTE and
                    // NR, one low value is enough.
                    if (pCellInfo.getType().contentEquals("Gsm") && pCellInfo.getGsmRssi() != null && pCellInfo.getGsmRssi().intValue() < -101) {
                        callBlockCounters.gsmTimestamps.add(Long.valueOf(System.currentTimeMillis()));
                    } else if (pCellInfo.getType().contentEquals("Wcdma") && pCellInfo.getWcdmaRscp() != null && pCellInfo.getWcdmaRscp().intValue() < -110) {
                        callBlockCounters.threeGTimestamps.add(Long.valueOf(System.currentTimeMillis()));
                    } else if (pCellInfo.getType().contentEquals("Lte") && ((pCellInfo.getLteRsrp() != null && pCellInfo.getLteRsrp().intValue() < -114) || (pCellInfo.getLteRsrq() != null && pCellInfo.getLteRsrq().intValue() < -17))) {
                        callBlockCounters.lteTimestamps.add(Long.valueOf(System.currentTimeMillis()));
                    } else if (pCellInfo.getType().contentEquals("Nr") && ((pCellInfo.getNrSsRsrp() != null && pCellInfo.getNrSsRsrp().intValue() < -114) || (pCellInfo.getNrSsRsrq() != null && pCellInfo.getNrSsRsrq().intValue() < -17))) {
                        callBlockCounters.nrTimestamps.add(Long.valueOf(System.currentTimeMillis()));
                    }
                    // Old timestamps are pruned only when serving cell info is present.
                    CellMetricsModule.pruneOldTimestamps((CellMetricsModule) this.target, callBlockCounters);
                }
                // A sample is either idle (0) or off-hook (2), never both. The off-hook check
                // below therefore always measures from an earlier idle sample.
                if (callState == 0) {
                    callBlockCounters.lastIdleTime = System.currentTimeMillis();
                }
                // a call going off-hook right after idle, with service just lost or a weak signal
                if (callState == 2 && System.currentTimeMillis() - callBlockCounters.lastIdleTime <= 3000) {
                    // Example: idle at t=0, off-hook at t=2500 ms on a 4G type, service lost at
                    // t=-1000 ms. Then 2500 ≤ 3000 and 3500 ≤ 6000, so lteCount rises. Only
                    // GSM counts a weak-signal failure without also needing data to be idle.
                    if (CommonUtils.is2GNetworkType(networkType) && (System.currentTimeMillis() - callBlockCounters.lastOutOfServiceTime <= 6000 || CellMetricsModule.hasEnoughSamples((CellMetricsModule) this.target, "Gsm", callBlockCounters))) {
                        callBlockCounters.gsmCount++;
                    }
                    if (CommonUtils.is3GNetworkType(networkType) && (System.currentTimeMillis() - callBlockCounters.lastOutOfServiceTime <= 6000 || (CellMetricsModule.hasEnoughSamples((CellMetricsModule) this.target, "Wcdma", callBlockCounters) && dataIdle))) {
                        callBlockCounters.threeGCount++;
                    }
                    if (CommonUtils.is4GNetworkType(networkType) && (System.currentTimeMillis() - callBlockCounters.lastOutOfServiceTime <= 6000 || (CellMetricsModule.hasEnoughSamples((CellMetricsModule) this.target, "Lte", callBlockCounters) && dataIdle))) {
                        callBlockCounters.lteCount++;
                    }
                    if (CommonUtils.is5GNetworkType(networkType) && (System.currentTimeMillis() - callBlockCounters.lastOutOfServiceTime <= 6000 || (CellMetricsModule.hasEnoughSamples((CellMetricsModule) this.target, "Nr", callBlockCounters) && dataIdle))) {
                        callBlockCounters.nrCount++;
                    }
                }
            }
        } catch (java.lang.Exception e) {
            // Any exception ends the whole batch. States before it stay counted and the rest are
            // dropped.
            EDebug.l(e);
        }
    }

    private final void recordServiceStates() {
        try {
            if (((CellMetricsModule) this.target).lastUpdate == -1) {
                ((CellMetricsModule) this.target).lastUpdate = java.lang.System.currentTimeMillis();
            }
            for (PState pState : (PState[]) this.payload) {
                if (!((CellMetricsModule) this.target).dataBySubId.containsKey(pState.subscriptionId) || ((CellMetricsModule) this.target).dataBySubId.get(pState.subscriptionId) == null) {
                    ((CellMetricsModule) this.target).dataBySubId.put(pState.subscriptionId, new CoverageCounters());
                }
                CoverageCounters coverageCounters = (CoverageCounters) ((CellMetricsModule) this.target).dataBySubId.get(pState.subscriptionId);
                int serviceState = pState.lServiceState;
                // Samples with no service state are ignored entirely and do not update lastState.
                if (serviceState != Integer.MAX_VALUE) {
                    // Counts entries into out-of-service, not samples. Two out-of-service samples
                    // in a row give one entry but two outOfServiceTime counts.
                    if (coverageCounters.lastState != serviceState && serviceState == 1) {
                        coverageCounters.outOfServiceCount++;
                    }
                    if (serviceState == 0) {
                        coverageCounters.inServiceTime++;
                    } else if (serviceState == 1) {
                        coverageCounters.outOfServiceTime++;
                    } else if (serviceState == 2) {
                        coverageCounters.emergencyOnlyTime++;
                    } else if (serviceState == 3) {
                        coverageCounters.powerOffTime++;
                    }
                    // Values outside 0–3 add to no counter but still become lastState.
                    coverageCounters.lastState = serviceState;
                }
            }
        } catch (java.lang.Exception e) {
            EDebug.l(e);
        }
    }

    private final void recordNetworkStates() {
        if (((NetworkModule) this.target).lastUpdate == -1) {
            ((NetworkModule) this.target).lastUpdate = java.lang.System.currentTimeMillis();
        }
        try {
            for (PState pState : (PState[]) this.payload) {
                if (!((NetworkModule) this.target).subIdStates.containsKey(pState.subscriptionId) || ((NetworkModule) this.target).subIdStates.get(pState.subscriptionId) == null) {
                    ((NetworkModule) this.target).subIdStates.put(pState.subscriptionId, new DominatingNetworksResult());
                }
                DominatingNetworksResult networkTypeStats = (DominatingNetworksResult) ((NetworkModule) this.target).subIdStates.get(pState.subscriptionId);
                int networkType = pState.tNetworkType;
                int callState = pState.tCallState;
                if (callState == Integer.MAX_VALUE) {
                    callState = pState.lCallState;
                }
                int dataState = pState.tDataState;
                if (dataState == Integer.MAX_VALUE) {
                    dataState = pState.lDataConnection;
                }
                DeviceUtils.getInstance().getClass();
                // Off-hook on a non-default subscription is treated as idle. Otherwise one call
                // would be counted on every SIM.
                if (DeviceUtils.defaultSubscriptionId().intValue() != pState.subscriptionId && callState == 2) {
                    callState = 0;
                }
                // A sample missing any of the three values is skipped.
                if (dataState != Integer.MAX_VALUE && networkType != Integer.MAX_VALUE && callState != Integer.MAX_VALUE) {
                    // Codes follow TelephonyManager: 16/1/2 are GSM/GPRS/EDGE, 3 UMTS, 8/9/10
                    // HSDPA/HSUPA/HSPA, 15 HSPA+, 13 LTE. Data state 2 means connected. Any call
                    // state other than 0 counts as in a call. Types outside these, and not 5G,
                    // fall into no cellular bucket.
                    if ((networkType == 16 || networkType == 1 || networkType == 2) && callState == 0 && dataState != 2) {
                        networkTypeStats.gsmIdle++;
                    }
                    if ((networkType == 16 || networkType == 1 || networkType == 2) && callState != 0 && dataState != 2) {
                        networkTypeStats.gsmVoice++;
                    }
                    if ((networkType == 16 || networkType == 1 || networkType == 2) && callState == 0 && dataState == 2) {
                        networkTypeStats.gsmData++;
                    }
                    if ((networkType == 16 || networkType == 1 || networkType == 2) && callState != 0 && dataState == 2) {
                        networkTypeStats.gsmVoiceAndData++;
                    }
                    if (networkType == 3 && callState == 0 && dataState != 2) {
                        networkTypeStats.threeGIdle++;
                    }
                    if (networkType == 3 && callState != 0 && dataState != 2) {
                        networkTypeStats.threeGVoice++;
                    }
                    if (networkType == 3 && callState == 0 && dataState == 2) {
                        networkTypeStats.threeGData++;
                    }
                    if (networkType == 3 && callState != 0 && dataState == 2) {
                        networkTypeStats.threeGVoiceAndData++;
                    }
                    if (CommonUtils.is5GNetworkType(networkType) && callState == 0 && dataState != 2) {
                        networkTypeStats.nrIdle++;
                    }
                    if (CommonUtils.is5GNetworkType(networkType) && callState != 0 && dataState != 2) {
                        networkTypeStats.nrVoice++;
                    }
                    if (CommonUtils.is5GNetworkType(networkType) && callState == 0 && dataState == 2) {
                        networkTypeStats.nrData++;
                    }
                    if (CommonUtils.is5GNetworkType(networkType) && callState != 0 && dataState == 2) {
                        networkTypeStats.nrVoiceAndData++;
                    }
                    if ((networkType == 8 || networkType == 9 || networkType == 10) && callState == 0 && dataState != 2) {
                        networkTypeStats.hspaIdle++;
                    }
                    if ((networkType == 8 || networkType == 9 || networkType == 10) && callState != 0 && dataState != 2) {
                        networkTypeStats.hspaVoice++;
                    }
                    if ((networkType == 8 || networkType == 9 || networkType == 10) && callState == 0 && dataState == 2) {
                        networkTypeStats.hspaData++;
                    }
                    if ((networkType == 8 || networkType == 9 || networkType == 10) && callState != 0 && dataState == 2) {
                        networkTypeStats.hspaVoiceAndData++;
                    }
                    if (networkType == 15 && callState == 0 && dataState != 2) {
                        networkTypeStats.hspapIdle++;
                    }
                    if (networkType == 15 && callState != 0 && dataState != 2) {
                        networkTypeStats.hspapVoice++;
                    }
                    if (networkType == 15 && callState == 0 && dataState == 2) {
                        networkTypeStats.hspapData++;
                    }
                    if (networkType == 15 && callState != 0 && dataState == 2) {
                        networkTypeStats.hspapVoiceAndData++;
                    }
                    if (networkType == 13 && callState == 0 && dataState != 2) {
                        networkTypeStats.lteIdle++;
                    }
                    if (networkType == 13 && callState != 0 && dataState != 2) {
                        networkTypeStats.lteVoice++;
                    }
                    if (networkType == 13 && callState == 0 && dataState == 2) {
                        networkTypeStats.lteData++;
                    }
                    if (networkType == 13 && callState != 0 && dataState == 2) {
                        networkTypeStats.lteVoiceAndData++;
                    }
                    // Wi-Fi buckets are counted on top of the cellular ones, and only while the
                    // call state is idle.
                    if (CommonUtils.isWifiConnected((Context) ((NetworkModule) this.target).context) && callState == 0 && dataState != 2) {
                        networkTypeStats.wifiIdle++;
                    }
                    if (CommonUtils.isWifiConnected((Context) ((NetworkModule) this.target).context) && callState == 0 && dataState == 2) {
                        networkTypeStats.wifiData++;
                    }
                }
            }
        } catch (java.lang.Exception e) {
            EDebug.l(e);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23:
                recordCellStates();
                return;
            case 25:
                com.bradania.android.sdk.Public.YouTubeTestListener youTubeTestListener = (YouTubeTestListener) this.target;
                android.content.Context context = (android.content.Context) this.payload;
                try {
                    String runYouTubeProbe = CellFlags.runYouTubeProbe(context, "PAGELOADWPTCEF|url=http://probeapilogger.speedcheckerapi.com/YoutubeVideoTestAndroid.html?v=kTJczUoc26U|script=H4sIAAAAAAAEAIWUy07DMBBF1yDxD2bT2KpUsa+ygDRSeUhAW4FYusmktTBO5NipKui/k4cb3OCku3jmzj1jZ2ycaBEplgpM0PfV5UVBJZKQa66Qj7yfPJIsU4s64H+kWuk1eNNSxxKEsdpnkCa4YDGk9zOCrv2yRosYEiYg9ggajVCbJWXVhbEeV94m4XtojMx31znjdA/yncVq2+NuK/4RrGRNsdZu0hzYZqsGUUbSw2qyFqwJuGhrGn2+asqZ2g8AbZWTaQlarBUryc6dDu6xJlXTUBee1E02oAItJQi1Yl9AUOVynCGv7vCkxehPa51KxwWTaS9spiWtvM+SYiPsYI71Q4zbgjJO1xzMoT1BATw/S6TOsg7f7d10c2h/jmkpV2n2Vl0FF7tN4oTyHEjfUDW39cxMGVFnpE6zzezsmIjT3WT5EoazYB4Gj+Hi+e4hDFaTJZiXATcOdUcSlJbCvCFl4EDKvRYpi/FNlf8FN5eA4nAEAAA=|getDomains=1|afterFrameLoadTimeout=15000");
                    EDebug.l("BaseProbe:youTubeTestResult: result str -> " + runYouTubeProbe);
                    // Any result containing "ERROR" is reported as a failure, without parsing.
                    if (runYouTubeProbe.contains("ERROR")) {
                        youTubeTestListener.onError("Error during the test");
                        return;
                    } else {
                        com.bradania.android.sdk.Public.Model.YouTubeTestResult youTubeTestResult = new com.bradania.android.sdk.Public.Model.YouTubeTestResult(runYouTubeProbe);
                        ArrayList<SCellInfo> arrayList = new ArrayList<>();
                        // Each SIM's state is refreshed before its cell info is collected.
                        for (com.bradania.android.sdk.Models.Passive.PState pState : com.bradania.android.sdk.Models.Passive.PState.getPStatePerSIMList(context)) {
                            pState.generateNewState(context);
                            arrayList.add(pState.getSCellInfo());
                        }
                        youTubeTestResult.setCellInfoList(arrayList);
                        EDebug.l("BaseProbe:youTubeTestResult: " + youTubeTestResult);
                        youTubeTestListener.onResult(youTubeTestResult);
                        return;
                    }
                } catch (Exception e5) {
                    EDebug.l(e5);
                    youTubeTestListener.onError("FATAL ERROR: " + e5.getMessage());
                    return;
                }
            case 26:
                android.content.Context context2 = (android.content.Context) this.payload;
                DeviceUtils.getInstance().getClass();
                ((INetworkTypeCallback) this.target).onComplete(CommonUtils.getConnectionType(context2, (android.telephony.TelephonyManager) context2.getSystemService("phone")));
                return;
            case 27:
                recordServiceStates();
                return;
            case 28:
                recordNetworkStates();
                return;
        }
    }
}
