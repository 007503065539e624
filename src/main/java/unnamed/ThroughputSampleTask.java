package unnamed;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The throughput module's batch task, moved out of the merged MeasurementTask (kind 9). It runs on
 * the module's handler thread.
 */
public final class ThroughputSampleTask implements Runnable {
    public final Object owner;
    public final Object payload;

    /**
     * The boolean is ignored.
     */
    public ThroughputSampleTask(Object owner, boolean unused, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Folds the profiler's current speeds into per-network-type histograms keyed by whole-unit
     * speed. owner is a ThroughputMeasurer and payload a PState[]. An empty array throws and is only
     * logged.
     */
    @Override
    public final void run() {
        try {
            int num;
            ThroughputMeasurer module = (ThroughputMeasurer) this.owner;
            if (module.resultTimestamp == -1) {
                module.resultTimestamp = System.currentTimeMillis();
            }

            // The shared profiler is fetched and both directions marked started before the check
            // below, so a skipped run still sets module.collector.
            module.collector = Profiler.getInstance();
            Profiler collector = module.collector;
            synchronized (collector) {
                collector.downlinkStarted = true;
            }
            collector = module.collector;
            synchronized (collector) {
                collector.uplinkStarted = true;
            }

            // While an active Wi-Fi speed test runs, the sample is dropped and nothing is recorded.
            if (PassiveMeasurementsService.activeWifiSpeedTest) {
                EDebug.l("! ThroughputModule::IS_ACTIVE_WIFI_SPEED_TEST == true. SKIP DATA ");
                return;
            }

            PState[] states = (PState[]) this.payload;
            // states[0] is the fallback when no state matches the data subscription.
            PState selectedState = states[0];

            // Prefer the state that belongs to the data subscription
            Integer dataSubscriptionId = DeviceUtils.defaultDataSubscriptionId();
            for (PState candidate : states) {
                if (candidate != null && candidate.subscriptionId == dataSubscriptionId.intValue()) {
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
            // When no active test runs, the key gets a _NOACTIVE suffix, so those samples go into
            // buckets separate from the plain type.
            if (!PassiveMeasurementsService.activeTestWorking) {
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
}
