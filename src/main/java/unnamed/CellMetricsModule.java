/*
 * Gathers per-subscription cellular radio statistics and turns them into JSON, with the type field
 * picking which branch each method runs. start copies the caller's Location, makes sure a
 * HandlerThread named as getName reports is running, and posts the given PState snapshots to it.
 * The static helpers and recordStates update the data objects kept in dataBySubId. hasData gates
 * fillJsonResult, which writes each subscription's non-zero values under a "subId_<id>" key of a
 * result object that several modules can share, then sets lastUpdate back to -1. reset clears what
 * was collected, and stop ends the worker thread so that a later start builds a new one.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Models.Passive.PCellInfo;
import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * One class serves five modules, chosen by type: 0 call block, 1 coverage, 2 mobility and
 * handovers, 3 poor dominance, and any other value signal strength. dataBySubId maps a
 * subscription id to that module's data object, whose class depends on the type. getName,
 * fillJsonResult, hasData, reset, stop and start all switch on these same values.
 */
public final class CellMetricsModule implements Listener {
    /**
     * Worker thread for this module. start creates it on first use or after it has terminated, and
     * stop quits it and sets this back to null.
     */
    public HandlerThread thread;
    // Holds a Location for the call block, coverage, mobility and dominance modules; read as a Context by the signal strength module
    public Object location;
    /**
     * Start time in milliseconds of the current collection window, or -1 when none is open.
     * recordStates stamps it on its first call after a -1. reset, and each export through
     * fillJsonResult or putSignalStrengthJson, set it back to -1. Being volatile, a write from one
     * thread is visible to any other thread that reads it.
     */
    public volatile long lastUpdate;
    /**
     * Raw map from an Integer subscription id to the data object for that subscription. Every
     * non-null value must be castable to ModuleDataState, because hasData casts each one before
     * any type-specific cast. A key mapped to null is skipped by hasData and by the exports, and
     * recordStates replaces it with a fresh object.
     */
    public HashMap dataBySubId;
    /**
     * Every switch in the class reads this value. 0 to 3 have their own branches, and any other
     * value, such as the 4 used by the Context constructor, takes the signal strength path.
     */
    public final int type;

    /**
     * Sets only the type: dataBySubId and location stay null. reset, hasData and the exports
     * dereference the map, so they need dataBySubId assigned through the public field before they
     * are called on an instance built this way.
     */
    public CellMetricsModule(int type) {
        this.type = type;
    }

    /**
     * Compares the new PState with the previous values kept in stats and bumps the handover
     * counters whose conditions match, then stores the new values as the previous ones for the
     * next call. Voice counters need callState non-zero and dataState other than 2. Data counters
     * need callState 0 and dataState 2. Any other mix of the two states counts nothing.
     */
    public static void updateMobilityState(CellMetricsModule module, CellStats stats, PState pState) {
        stats.networkType = pState.tNetworkType;
        // Call and data state come from the t-prefixed fields first. They fall back to the
        // l-prefixed ones only when the first read is Integer.MAX_VALUE, which every check below
        // treats as no value.
        stats.callState = pState.tCallState;
        if (stats.callState == Integer.MAX_VALUE) {
            stats.callState = pState.lCallState;
        }

        stats.dataState = pState.tDataState;
        if (stats.dataState == Integer.MAX_VALUE) {
            stats.dataState = pState.lDataConnection;
        }

        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        deviceUtils.getClass();
        // A call on another subscription does not count as a call on this one
        if (DeviceUtils.defaultSubscriptionId() != pState.subscriptionId && stats.callState == 2) {
            stats.callState = 0;
        }

        // If any of the three states is still unknown, the call returns here. Cell id, channel and
        // all prev fields are then left as they were, so the next comparison is made against the
        // last complete snapshot and no counter moves.
        if (stats.dataState == Integer.MAX_VALUE || stats.networkType == Integer.MAX_VALUE || stats.callState == Integer.MAX_VALUE) {
            return;
        }
        // Cell id and channel have no fallback. In the checks below, -1 marks an unknown cell id
        // and Integer.MAX_VALUE an unknown channel, and either one blocks the checks that need it.
        stats.cellId = pState.tCellID;
        stats.channelNumber = pState.tChNumber;
        // Intra-frequency voice handover on 2G: the cell id changed between two known values and
        // the network type stayed the same. Unlike the 3G and LTE checks below, the channel is not
        // compared here.
        if (stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.callState != 0 && stats.dataState != 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is2GNetworkType(stats.networkType)) {
            ++stats.voiceIntraFreqHoGsm;
        }
        
        // On 3G and LTE an intra-frequency handover also needs both channels known and equal.
        // Example: the previous snapshot was LTE cell 100 on channel 1850 and the new one is LTE
        // cell 101 on channel 1850, with callState 2 and dataState 0. voiceIntraFreqHoLte then
        // goes up by one.
        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber == stats.channelNumber && stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.callState != 0 && stats.dataState != 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is3GNetworkType(stats.networkType)) {
            ++stats.voiceIntraFreqHo3g;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber == stats.channelNumber && stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.callState != 0 && stats.dataState != 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is4GNetworkType(stats.networkType)) {
            ++stats.voiceIntraFreqHoLte;
        }
        
        // The data variants repeat the same cell, channel and network type rules under the
        // opposite state condition, callState 0 with dataState 2.
        if (stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.prevNetworkType == stats.networkType && CommonUtils.is2GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataIntraFreqHoGsm;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber == stats.channelNumber && stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.callState == 0 && stats.dataState == 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is3GNetworkType(stats.networkType)) {
            ++stats.dataIntraFreqHo3g;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber == stats.channelNumber && stats.prevCellId != -1 && stats.cellId != -1 && stats.cellId != stats.prevCellId && stats.callState == 0 && stats.dataState == 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is4GNetworkType(stats.networkType)) {
            ++stats.dataIntraFreqHoLte;
        }
        
        // Inter-frequency handovers need both channels known and different on an unchanged network
        // type. The cell id is not checked, so a channel change that keeps the same cell id still
        // counts. Example: LTE channel 1850 becoming 3000, with callState 0 and dataState 2,
        // raises dataInterFreqHoLte. Only 3G and LTE have these counters.
        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber != stats.channelNumber && stats.callState != 0 && stats.dataState != 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is3GNetworkType(stats.networkType)) {
            ++stats.voiceInterFreqHo3g;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber != stats.channelNumber && stats.callState != 0 && stats.dataState != 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is4GNetworkType(stats.networkType)) {
            ++stats.voiceInterFreqHoLte;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber != stats.channelNumber && stats.callState == 0 && stats.dataState == 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is3GNetworkType(stats.networkType)) {
            ++stats.dataInterFreqHo3g;
        }

        if (stats.prevChannelNumber != Integer.MAX_VALUE && stats.channelNumber != Integer.MAX_VALUE && stats.prevChannelNumber != stats.channelNumber && stats.callState == 0 && stats.dataState == 2 && stats.prevNetworkType == stats.networkType && CommonUtils.is4GNetworkType(stats.networkType)) {
            ++stats.dataInterFreqHoLte;
        }
        
        // Inter-RAT checks compare only the generation of the previous and current network type,
        // ignoring cell id and channel. prevNetworkType is the value left by the last call that
        // got past the early return.
        if (CommonUtils.is2GNetworkType(stats.prevNetworkType) && CommonUtils.is3GNetworkType(stats.networkType) && stats.callState != 0 && stats.dataState != 2) {
            ++stats.voiceInterRatHo2g3g;
        }

        if (CommonUtils.is2GNetworkType(stats.networkType) && CommonUtils.is3GNetworkType(stats.prevNetworkType) && stats.callState != 0 && stats.dataState != 2) {
            ++stats.voiceInterRatHo3g2g;
        }

        // Voice moves out of 4G are kept as srvcc4g2g and srvcc4g3g, and no voice counter exists
        // for moves into 4G. The data counters below cover all six ordered pairs among 2G, 3G and
        // 4G.
        if (CommonUtils.is4GNetworkType(stats.prevNetworkType) && CommonUtils.is2GNetworkType(stats.networkType) && stats.callState != 0 && stats.dataState != 2) {
            ++stats.srvcc4g2g;
        }

        if (CommonUtils.is4GNetworkType(stats.prevNetworkType) && CommonUtils.is3GNetworkType(stats.networkType) && stats.callState != 0 && stats.dataState != 2) {
            ++stats.srvcc4g3g;
        }
        
        if (CommonUtils.is2GNetworkType(stats.prevNetworkType) && CommonUtils.is3GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo2g3g;
        }

        if (CommonUtils.is2GNetworkType(stats.prevNetworkType) && CommonUtils.is4GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo2g4g;
        }

        if (CommonUtils.is3GNetworkType(stats.prevNetworkType) && CommonUtils.is2GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo3g2g;
        }

        // The current type is tested first here, but the pair still counts a move from 3G to 4G,
        // matching the counter name.
        if (CommonUtils.is4GNetworkType(stats.networkType) && CommonUtils.is3GNetworkType(stats.prevNetworkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo3g4g;
        }

        if (CommonUtils.is4GNetworkType(stats.prevNetworkType) && CommonUtils.is2GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo4g2g;
        }

        if (CommonUtils.is4GNetworkType(stats.prevNetworkType) && CommonUtils.is3GNetworkType(stats.networkType) && stats.callState == 0 && stats.dataState == 2) {
            ++stats.dataInterRatHo4g3g;
        }
        
        // The network type always becomes the previous one. Channel and cell id carry over only
        // when known, so a run of unknown readings is compared against the last known cell and
        // channel.
        stats.prevNetworkType = stats.networkType;
        if (stats.channelNumber != Integer.MAX_VALUE) {
            stats.prevChannelNumber = stats.channelNumber;
        }

        if (stats.cellId != -1) {
            stats.prevCellId = stats.cellId;
        }
    }

    /**
     * Counts, for one cell-info snapshot, the neighbours that rival the serving cell, and adds
     * that count to a histogram in outResult. In outResult the key is the number of rivals and the
     * value is how many snapshots had that number. Nothing is recorded when the serving cell or
     * neighbour list is missing, when the serving cell lacks a signal or channel, or when no
     * neighbour qualifies.
     */
    public static void countNeighbors(List cellInfoList, SparseIntArray outResult) {
        PCellInfo servingCellInfo = PCellInfo.getServingCellInfo(cellInfoList);
        List<PCellInfo> neighborCellInfoList = PCellInfo.getNeighborCellInfoList(cellInfoList);
        // Both values come from the PCellInfo helpers, and a null from either one ends the call
        // without touching outResult.
        if (neighborCellInfoList != null && servingCellInfo != null) {
            // The serving signal is the first present value among GSM RSSI, WCDMA RSCP, LTE RSRP
            // and NR SS-RSRP, in that order, whatever the cell's type. It stays Integer.MAX_VALUE
            // when none is present.
            int servingSignalStrength = Integer.MAX_VALUE;
            
            if (servingCellInfo.getGsmRssi() != null) {
                servingSignalStrength = servingCellInfo.getGsmRssi();
            } else if (servingCellInfo.getWcdmaRscp() != null) {
                servingSignalStrength = servingCellInfo.getWcdmaRscp();
            } else if (servingCellInfo.getLteRsrp() != null) {
                servingSignalStrength = servingCellInfo.getLteRsrp();
            } else if (servingCellInfo.getNrSsRsrp() != null) {
                servingSignalStrength = servingCellInfo.getNrSsRsrp();
            }
            String servingType = servingCellInfo.getType();
            int servingChannelNumber = servingCellInfo.getChannelNumber();
            // A serving signal and a serving channel are both required. Example: a serving LTE
            // RSRP of -90 on channel 1850 leaves a threshold of -95 after the next line.
            if (servingSignalStrength != Integer.MAX_VALUE && servingChannelNumber != Integer.MAX_VALUE) {
                // Count same-channel, same-type neighbours stronger than the serving cell minus 5 dB
                servingSignalStrength = servingSignalStrength - 5;
                // Despite its name, this holds the number of qualifying neighbours, not a signal
                // value.
                int neighborSignalStrength = 0;
                Iterator<PCellInfo> iterator = neighborCellInfoList.iterator();

                // The labelled triple loop acts as one pass over the neighbours. Each continue
                // moves on to the next neighbour, and the break to label158 ends the scan once the
                // iterator is exhausted.
                label158:
                while(true) {
                    while(true) {
                        while(true) {
                            if (!iterator.hasNext()) {
                                break label158;
                            }

                            PCellInfo neighorCellInfo = (PCellInfo)iterator.next();
                            // Each neighbour's signal is picked with the same order of fallbacks
                            // as the serving cell. A neighbour with none of the four values is
                            // skipped.
                            int neighborSignal = Integer.MAX_VALUE;
                            if (neighorCellInfo.getGsmRssi() != null) {
                                neighborSignal = neighorCellInfo.getGsmRssi();
                            } else if (neighorCellInfo.getWcdmaRscp() != null) {
                                neighborSignal = neighorCellInfo.getWcdmaRscp();
                            } else if (neighorCellInfo.getLteRsrp() != null) {
                                neighborSignal = neighorCellInfo.getLteRsrp();
                            } else {
                                if (neighorCellInfo.getNrSsRsrp() == null) {
                                    continue;
                                }

                                neighborSignal = neighorCellInfo.getNrSsRsrp();
                            }

                            // Neighbour readings above -51, or at or below -110, are dropped, so
                            // only integer values from -109 to -51 reach the comparison.
                            if (neighborSignal > -51 || neighborSignal <= -110) {
                                continue;
                            }

                            String neighorType = neighorCellInfo.getType();
                            int neighorChannelNumber = neighorCellInfo.getChannelNumber();
                            // A neighbour counts only when it is strictly above the threshold, on
                            // the serving channel and of the same type string. With a threshold of
                            // -95, same-channel LTE neighbours at -93, -88 and -100 give a count
                            // of 2, and one at exactly -95 would not count. servingType must be
                            // non-null, since contentEquals is called on it.
                            if (neighborSignal > servingSignalStrength && neighorChannelNumber == servingChannelNumber && servingType.contentEquals(neighorType)) {
                                ++neighborSignalStrength;
                            }
                        }
                    }
                }

                // Continuing the example, a count of 2 turns an empty outResult into {2: 1}, and a
                // later snapshot that also has two rivals makes it {2: 2}. A count of 0 is never
                // stored.
                if (neighborSignalStrength != 0) {
                    // SparseIntArray.get with a default of -1 tells an absent key apart from a
                    // stored one, because every stored value is at least 1.
                    if (outResult.get(neighborSignalStrength, -1) == -1) {
                        outResult.put(neighborSignalStrength, 1);
                    } else {
                        outResult.put(neighborSignalStrength, outResult.get(neighborSignalStrength) + 1);
                    }

                }
            }
        }
    }

    /**
     * For types 0 to 3, writes this module's data into result under one "subId_<id>" object per
     * subscription; any other type goes to putSignalStrengthJson. Each branch returns without
     * touching result or lastUpdate when hasData is false. Otherwise it ends by setting lastUpdate
     * to -1, even if a JSON error stopped the loop part way. The data objects stay in dataBySubId
     * after the export, and only reset clears them.
     */
    @Override
    public final void fillJsonResult(JSONObject result) {
        switch(this.type) {
        case 0:
            EDebug.l("CallBlock::getJsonResult()");
            // For types 0 to 3, hasData also needs a stored location, so a module that never
            // received a Location in start exports nothing.
            if (!this.hasData()) {
                EDebug.l("CallBlock::getJsonResult: INVALID result");
                return;
            }

            System.currentTimeMillis();

            try {
                // An exception from the JSON calls is caught outside the loop, so it ends the
                // export for every remaining subscription of this module.
                Set subIds = this.dataBySubId.keySet();
                Iterator iterator = subIds.iterator();

                while(iterator.hasNext()) {
                    Integer subId = (Integer)iterator.next();
                    CallBlockCounters counters = (CallBlockCounters)this.dataBySubId.get(subId);
                    // A subscription mapped to null is skipped rather than given an empty object.
                    if (counters == null) {
                        continue;
                    }

                    // The per-subscription object is created only when absent. Several modules can
                    // therefore fill the same result, each adding its own keys to the shared
                    // "subId_<id>" object.
                    if (!result.has("subId_" + subId)) {
                        result.put("subId_" + subId, new JSONObject());
                    }

                    JSONObject subIdJson = (JSONObject)result.get("subId_" + subId);
                    // Zero counters are left out. A subscription whose counters are all zero gets
                    // an empty object, or only the keys that other modules put there.
                    if (counters.gsmCount != 0) {
                        subIdJson.put("CallBlockGSM", counters.gsmCount);
                    }

                    if (counters.threeGCount != 0) {
                        subIdJson.put("CallBlock3G", counters.threeGCount);
                    }

                    if (counters.lteCount != 0) {
                        subIdJson.put("CallBlockLTE", counters.lteCount);
                    }

                    if (counters.nrCount != 0) {
                        subIdJson.put("CallBlockNR", counters.nrCount);
                    }
                }
            } catch (Exception e) {
                EDebug.l(e);
            }

            // -1 marks that no collection window is open once the data has been written.
            this.lastUpdate = -1L;
            break;
        // Coverage writes the out-of-service event count and the times kept for out of service, in
        // service, emergency only and power off, skipping any that are zero.
        case 1:
            if (!this.hasData()) {
                EDebug.l("CoverageModule::getJsonResult: INVALID result");
                return;
            }

            System.currentTimeMillis();

            try {
                Set subIds = this.dataBySubId.keySet();
                Iterator iterator = subIds.iterator();

                while(iterator.hasNext()) {
                    Integer subId = (Integer)iterator.next();
                    CoverageCounters counters = (CoverageCounters)this.dataBySubId.get(subId);
                    if (counters == null) {
                        continue;
                    }

                    if (!result.has("subId_" + subId)) {
                        result.put("subId_" + subId, new JSONObject());
                    }

                    JSONObject subIdJson = (JSONObject)result.get("subId_" + subId);
                    if (counters.outOfServiceCount != 0) {
                        subIdJson.put("out_of_serv_state_num", counters.outOfServiceCount);
                    }

                    if (counters.outOfServiceTime != 0) {
                        subIdJson.put("out_of_serv_state_tim", counters.outOfServiceTime);
                    }

                    if (counters.inServiceTime != 0) {
                        subIdJson.put("in_serv_state_tim", counters.inServiceTime);
                    }

                    if (counters.emergencyOnlyTime != 0) {
                        subIdJson.put("emerg_only_state_tim", counters.emergencyOnlyTime);
                    }

                    if (counters.powerOffTime != 0) {
                        subIdJson.put("power_off_state_tim", counters.powerOffTime);
                    }
                }
            } catch (Exception e) {
                EDebug.l(e);
            }

            this.lastUpdate = -1L;
            break;
        // The mobility export writes all twenty handover counters that updateMobilityState
        // maintains, one key per counter, skipping zeros.
        case 2:
            EDebug.l("MobilityAndHOsModule::getJsonResult()");
            if (!this.hasData()) {
                EDebug.l("MobilityAndHOsModule::getJsonResult: INVALID result");
                return;
            }

            System.currentTimeMillis();

            try {
                Set subIds = this.dataBySubId.keySet();
                Iterator iterator = subIds.iterator();

                while(iterator.hasNext()) {
                    Integer subId = (Integer)iterator.next();
                    CellStats stats = (CellStats)this.dataBySubId.get(subId);
                    if (stats == null) {
                        continue;
                    }

                    if (!result.has("subId_" + subId)) {
                        result.put("subId_" + subId, new JSONObject());
                    }

                    JSONObject subIdJson = (JSONObject)result.get("subId_" + subId);
                    if (stats.voiceIntraFreqHoGsm != 0) {
                        subIdJson.put("voiceIntraFreqHO_gsm", stats.voiceIntraFreqHoGsm);
                    }

                    if (stats.voiceIntraFreqHo3g != 0) {
                        subIdJson.put("voiceIntraFreqHO_3g", stats.voiceIntraFreqHo3g);
                    }

                    if (stats.voiceIntraFreqHoLte != 0) {
                        subIdJson.put("voiceIntraFreqHO_lte", stats.voiceIntraFreqHoLte);
                    }

                    if (stats.dataIntraFreqHoGsm != 0) {
                        subIdJson.put("dataIntraFreqHO_gsm", stats.dataIntraFreqHoGsm);
                    }

                    if (stats.dataIntraFreqHo3g != 0) {
                        subIdJson.put("dataIntraFreqHO_3g", stats.dataIntraFreqHo3g);
                    }

                    if (stats.dataIntraFreqHoLte != 0) {
                        subIdJson.put("dataIntraFreqHO_lte", stats.dataIntraFreqHoLte);
                    }

                    if (stats.voiceInterFreqHo3g != 0) {
                        subIdJson.put("voiceInterFreqHO_3g", stats.voiceInterFreqHo3g);
                    }

                    if (stats.voiceInterFreqHoLte != 0) {
                        subIdJson.put("voiceInterFreqHO_lte", stats.voiceInterFreqHoLte);
                    }

                    if (stats.dataInterFreqHo3g != 0) {
                        subIdJson.put("dataInterFreqHO_3g", stats.dataInterFreqHo3g);
                    }

                    if (stats.dataInterFreqHoLte != 0) {
                        subIdJson.put("dataInterFreqHO_lte", stats.dataInterFreqHoLte);
                    }

                    if (stats.voiceInterRatHo2g3g != 0) {
                        subIdJson.put("voiceInterRATHO_2g3g", stats.voiceInterRatHo2g3g);
                    }

                    if (stats.voiceInterRatHo3g2g != 0) {
                        subIdJson.put("voiceInterRATHO_3g2g", stats.voiceInterRatHo3g2g);
                    }

                    if (stats.srvcc4g2g != 0) {
                        subIdJson.put("SRVCC_4g2g", stats.srvcc4g2g);
                    }

                    if (stats.srvcc4g3g != 0) {
                        subIdJson.put("SRVCC_4g3g", stats.srvcc4g3g);
                    }

                    if (stats.dataInterRatHo2g3g != 0) {
                        subIdJson.put("dataInterRATHO_2g3g", stats.dataInterRatHo2g3g);
                    }

                    if (stats.dataInterRatHo2g4g != 0) {
                        subIdJson.put("dataInterRATHO_2g4g", stats.dataInterRatHo2g4g);
                    }

                    if (stats.dataInterRatHo3g2g != 0) {
                        subIdJson.put("dataInterRATHO_3g2g", stats.dataInterRatHo3g2g);
                    }

                    if (stats.dataInterRatHo3g4g != 0) {
                        subIdJson.put("dataInterRATHO_3g4g", stats.dataInterRatHo3g4g);
                    }

                    if (stats.dataInterRatHo4g2g != 0) {
                        subIdJson.put("dataInterRATHO_4g2g", stats.dataInterRatHo4g2g);
                    }

                    if (stats.dataInterRatHo4g3g != 0) {
                        subIdJson.put("dataInterRATHO_4g3g", stats.dataInterRatHo4g3g);
                    }
                }
            } catch (Exception e) {
                EDebug.l(e);
            }

            this.lastUpdate = -1L;
            break;
        // Poor dominance writes a single key per subscription, converted by
        // CommonUtils.sparseArrayToJson.
        case 3:
            EDebug.l("PoorDominanceModule::getJsonResult()");
            if (!this.hasData()) {
                EDebug.l("PoorDominanceModule::getJsonResult: INVALID result");
                return;
            }

            System.currentTimeMillis();

            try {
                Set subIds = this.dataBySubId.keySet();
                Iterator iterator = subIds.iterator();

                while(iterator.hasNext()) {
                    Integer subId = (Integer)iterator.next();
                    CellInfoStats stats = (CellInfoStats)this.dataBySubId.get(subId);
                    if (stats == null) {
                        continue;
                    }

                    if (!result.has("subId_" + subId)) {
                        result.put("subId_" + subId, new JSONObject());
                    }

                    JSONObject subIdJson = (JSONObject)result.get("subId_" + subId);
                    // The key is written only when dominanceCounts holds at least one entry, so an
                    // empty histogram adds nothing.
                    if (stats.dominanceCounts.size() > 0) {
                        subIdJson.put("PoorDominance", CommonUtils.sparseArrayToJson(stats.dominanceCounts));
                    }
                }
            } catch (Exception e) {
                EDebug.l(e);
            }

            this.lastUpdate = -1L;
            break;
        // Every type other than 0 to 3 lands here. Its JSON is built from SignalStrengthData
        // objects, and location is read as a Context.
        default:
            this.putSignalStrengthJson(result);
        }

    }

    /**
     * Like every other switch here, any value outside 0 to 3 reports as SignalStrength.
     */
    @Override
    public final String getName() {
        // These names match the thread names that start uses for each type.
        switch(this.type) {
        case 0:
            return "CallBlock";
        case 1:
            return "Coverage";
        case 2:
            return "MobilityAndHOs";
        case 3:
            return "PoorDominance";
        default:
            return "SignalStrength";
        }
    }

    /**
     * The map has to exist before reset(), which clears it. Both branches of the switch do the
     * same work, except that the signal strength module keeps the Context.
     */
    public CellMetricsModule(Context context, int type) {
        // context must not be null, since both branches call getApplicationContext on it.
        this.type = type;
        switch(type) {
        case 1:
            this.location = null;
            this.lastUpdate = -1L;
            this.dataBySubId = new HashMap();
            context = context.getApplicationContext();
            this.reset();
            break;
        default:
            // The signal strength module (type 4) keeps the application Context in location; its
            // records and its JSON read it from there.
            this.location = type == 4 ? context.getApplicationContext() : null;
            this.lastUpdate = -1L;
            this.dataBySubId = new HashMap();
            context = context.getApplicationContext();
            this.reset();
        }

    }

    // Keeps only the timestamps of the last 6 seconds
    public static void pruneOldTimestamps(CellMetricsModule module, CallBlockCounters counters) {
        // One buffer is reused for the four technologies. It is copied into a fresh list for each
        // technology before being cleared.
        ArrayList recent = new ArrayList();
        Iterator iterator = counters.gsmTimestamps.iterator();

        Long timestamp;
        while(iterator.hasNext()) {
            timestamp = (Long)iterator.next();
            // Example: with the clock at 10000 ms, stamps 3000, 4500 and 9000 are 7000, 5500 and
            // 1000 ms old, so 4500 and 9000 stay. A stamp later than the clock has a negative age
            // and is kept. The clock is read again for each element.
            if (System.currentTimeMillis() - timestamp <= 6000L) {
                recent.add(timestamp);
            }
        }

        // The copy is needed because the buffer is cleared on the next line; assigning the buffer
        // itself would leave the counters with an emptied list. Any code still holding the old
        // list does not see the pruned one.
        counters.gsmTimestamps = new ArrayList(recent);
        recent.clear();
        iterator = counters.threeGTimestamps.iterator();

        while(iterator.hasNext()) {
            timestamp = (Long)iterator.next();
            if (System.currentTimeMillis() - timestamp <= 6000L) {
                recent.add(timestamp);
            }
        }

        counters.threeGTimestamps = new ArrayList(recent);
        recent.clear();
        iterator = counters.lteTimestamps.iterator();

        while(iterator.hasNext()) {
            timestamp = (Long)iterator.next();
            if (System.currentTimeMillis() - timestamp <= 6000L) {
                recent.add(timestamp);
            }
        }

        counters.lteTimestamps = new ArrayList(recent);
        recent.clear();
        iterator = counters.nrTimestamps.iterator();

        while(iterator.hasNext()) {
            timestamp = (Long)iterator.next();
            if (System.currentTimeMillis() - timestamp <= 6000L) {
                recent.add(timestamp);
            }
        }

        counters.nrTimestamps = new ArrayList(recent);
    }

    /**
     * Every type does the same work: drop all per-subscription data and close the collection
     * window with -1. The worker thread keeps running, and stop is what ends it.
     */
    @Override
    public final void reset() {
        switch(this.type) {
        case 0:
            this.dataBySubId.clear();
            this.lastUpdate = -1L;
            break;
        case 1:
            this.lastUpdate = -1L;
            this.dataBySubId.clear();
            break;
        case 2:
            this.lastUpdate = -1L;
            this.dataBySubId.clear();
            break;
        case 3:
            this.lastUpdate = -1L;
            this.dataBySubId.clear();
            break;
        default:
            this.lastUpdate = -1L;
            this.dataBySubId.clear();
        }

    }

    /**
     * Quits the worker thread's looper, which discards tasks still waiting in its queue. The field
     * is then cleared, so the next start creates a new thread. Calling this before any start only
     * sets the field to null.
     */
    @Override
    public final void stop() {
        switch(this.type) {
        case 0:
            if (this.thread != null) {
                this.thread.quit();
            }
            break;
        case 1:
            if (this.thread != null) {
                this.thread.quit();
            }
            break;
        case 2:
            if (this.thread != null) {
                this.thread.quit();
            }
            break;
        case 3:
            if (this.thread != null) {
                this.thread.quit();
            }
            break;
        default:
            if (this.thread != null) {
                this.thread.quit();
            }
        }
        // Cleared for every type so that the null check in start recreates the thread.
        this.thread = null;
    }

    /**
     * Reports whether at least one subscription holds data whose isReady returns true. Types 0 to
     * 3 also need a stored location; the default branch does not look at location.
     */
    @Override
    public final boolean hasData() {
        Set subIds;
        Iterator iterator;
        switch(this.type) {
        case 0:
            subIds = this.dataBySubId.keySet();
            iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                ModuleDataState data = (ModuleDataState)this.dataBySubId.get(subId);
                // Any non-null value must implement ModuleDataState, or this cast throws
                // ClassCastException.
                if (data == null || !data.isReady()) {
                    continue;
                }

                if (this.location != null) {
                    return true;
                }
                // Only the first ready entry matters. If location is null at that point the loop
                // stops and the result is false, because location is the same for every entry.
                break;
            }

            return false;
        case 1:
            subIds = this.dataBySubId.keySet();
            iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                ModuleDataState data = (ModuleDataState)this.dataBySubId.get(subId);
                if (data == null || !data.isReady()) {
                    continue;
                }

                if (this.location != null) {
                    return true;
                }
                break;
            }

            return false;
        case 2:
            subIds = this.dataBySubId.keySet();
            iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                ModuleDataState data = (ModuleDataState)this.dataBySubId.get(subId);
                if (data == null || !data.isReady()) {
                    continue;
                }

                if (this.location != null) {
                    return true;
                }
                break;
            }

            return false;
        case 3:
            subIds = this.dataBySubId.keySet();
            iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                ModuleDataState data = (ModuleDataState)this.dataBySubId.get(subId);
                if (data == null || !data.isReady()) {
                    continue;
                }

                if (this.location != null) {
                    return true;
                }
                break;
            }

            return false;
        // The signal strength branch only needs one ready entry. For type 4, location holds the
        // Context set by the constructor, and this branch never checks it.
        default:
            subIds = this.dataBySubId.keySet();
            iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                ModuleDataState data = (ModuleDataState)this.dataBySubId.get(subId);
                if (data != null && data.isReady()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Schedules processing of the given snapshots on this module's worker thread and returns
     * without waiting for it. A null states array makes the call do nothing. A null
     * currentLocation keeps whatever location was stored before.
     */
    @Override
    public final void start(Location currentLocation, PState... states) {
        switch(this.type) {
        case 0:
            if (states == null) {
                EDebug.l("@ CallBlock::start(): pState == null");
                return;
            }

            // A thread that is missing or terminated is replaced and started before getLooper is
            // called below. HandlerThread.getLooper waits until the new thread has prepared its
            // looper.
            if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
                this.thread = new HandlerThread("CallBlock");
                this.thread.start();
            }

            // A copy is stored, so later changes to the caller's Location object do not reach this
            // module.
            if (currentLocation != null) {
                this.location = new Location(currentLocation);
            }

            (new Handler(this.thread.getLooper())).post(new ModuleRunnable(23, this, states));
            break;
        case 1:
            if (states == null) {
                EDebug.l("@ CoverageModule::start(): pState == null");
                return;
            }

            if (currentLocation != null) {
                this.location = new Location(currentLocation);
            }

            if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
                this.thread = new HandlerThread("Coverage");
                this.thread.start();
            }

            (new Handler(this.thread.getLooper())).post(new ModuleRunnable(27, this, states));
            break;
        // Mobility and poor dominance post a PassiveModuleTask instead of a ModuleRunnable. Each
        // task also gets an integer that is fixed per type.
        case 2:
            if (states == null) {
                EDebug.l("@ MobilityAndHOsModule::start(): pState == null");
                return;
            }

            if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
                this.thread = new HandlerThread("MobilityAndHOs");
                this.thread.start();
            }

            if (currentLocation != null) {
                this.location = new Location(currentLocation);
            }

            (new Handler(this.thread.getLooper())).post(new PassiveModuleTask(this, false, states, 2));
            break;
        case 3:
            if (states == null) {
                EDebug.l("@ PoorDominanceModule::start(): pState == null");
                return;
            }

            if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
                this.thread = new HandlerThread("PoorDominance");
                this.thread.start();
            }

            if (currentLocation != null) {
                this.location = new Location(currentLocation);
            }

            (new Handler(this.thread.getLooper())).post(new PassiveModuleTask(this, false, states, 8));
            break;
        // The signal strength branch leaves location holding its Context, so the Location passed
        // in is never stored. A null states array is ignored here without logging.
        default:
            if (states != null) {
                if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
                    this.thread = new HandlerThread("SignalStrength");
                    this.thread.start();
                }

                if (currentLocation != null) {
                    currentLocation = new Location(currentLocation);
                }

                (new Handler(this.thread.getLooper())).post(new PassiveModuleTask(this, false, states, 13));
            }
        }

    }
    
    /**
     * Returns true when the timestamp list for the given technology holds at least two entries; if
     * pruneOldTimestamps has just run, that means two or more stamps within the last 6 seconds.
     * "Gsm", "Wcdma", "Lte" and "Nr" select the GSM, 3G, LTE and NR lists. Any other string gives
     * false, and a null cellType throws because contentEquals is called on it.
     */
    public static boolean hasEnoughSamples(CellMetricsModule module, String cellType, CallBlockCounters counters) {
        if (cellType.contentEquals("Gsm")) {
            if (counters.gsmTimestamps.size() >= 2) {
                return true;
            }
        } else if (cellType.contentEquals("Wcdma")) {
            if (counters.threeGTimestamps.size() >= 2) {
                return true;
            }
        } else if (cellType.contentEquals("Lte")) {
            if (counters.lteTimestamps.size() >= 2) {
                return true;
            }
        } else if (cellType.contentEquals("Nr") && counters.nrTimestamps.size() >= 2) {
            return true;
        }

        return false;
    }
    
    /**
     * For each subscription, builds one JSON object per metric. Two of them are timelines keyed by
     * timestamp; the rest are histograms mapping each reported value to the number of samples that
     * had it. Empty objects are left out. Like the other exports, it needs hasData, skips null
     * entries, stops at the first exception and then sets lastUpdate to -1.
     */
    private final void putSignalStrengthJson(JSONObject result) {
        if (!this.hasData()) {
            EDebug.l("SignalStrengthModule::getJsonResult: INVALID result");
            return;
        }

        System.currentTimeMillis();

        try {
            Set subIds = this.dataBySubId.keySet();
            Iterator iterator = subIds.iterator();

            while(iterator.hasNext()) {
                Integer subId = (Integer)iterator.next();
                SignalStrengthData data = (SignalStrengthData)this.dataBySubId.get(subId);
                if (data == null) {
                    continue;
                }

                if (!result.has("subId_" + subId)) {
                    result.put("subId_" + subId, new JSONObject());
                }

                JSONObject subIdJson = (JSONObject)result.get("subId_" + subId);
                // A fresh set of builders is made for each subscription, so values from one
                // subscription never end up under another.
                JSONObject signalStrengthJson = new JSONObject();
                JSONObject serviceStateJson = new JSONObject();
                JSONObject networkTypeJson = new JSONObject();
                JSONObject gsmRssiJson = new JSONObject();
                JSONObject gsmBerJson = new JSONObject();
                JSONObject cdmaDbmJson = new JSONObject();
                JSONObject cdmaEcioJson = new JSONObject();
                JSONObject lteRsrpJson = new JSONObject();
                JSONObject lteRsrqJson = new JSONObject();
                JSONObject lteRssnrJson = new JSONObject();
                JSONObject lteCqiJson = new JSONObject();
                JSONObject nrSsSinrJson = new JSONObject();
                JSONObject nrSsRsrqJson = new JSONObject();
                JSONObject nrSsRsrpJson = new JSONObject();
                JSONObject nrCsiSinrJson = new JSONObject();
                JSONObject nrCsiRsrqJson = new JSONObject();
                JSONObject nrCsiRsrpJson = new JSONObject();
                JSONObject tdscdmaRsrpJson = new JSONObject();
                JSONObject tdscdmaLevelJson = new JSONObject();
                JSONObject gsmLevelJson = new JSONObject();
                JSONObject gsmTimingAdvanceJson = new JSONObject();
                JSONObject evdoSnrJson = new JSONObject();
                JSONObject cdmaLevelJson = new JSONObject();
                JSONObject lteRssiJson = new JSONObject();
                JSONObject lteLevelJson = new JSONObject();
                JSONObject lteTimingAdvanceJson = new JSONObject();
                JSONObject wcdmaRscpJson = new JSONObject();
                JSONObject nrLevelJson = new JSONObject();
                // Map keys become JSON names through String.valueOf, because JSON object names
                // must be strings; an Integer key of -95 becomes "-95".
                Iterator keyIterator = data.signalStrengthList.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Long key = (Long)keyIterator.next();
                    signalStrengthJson.put(String.valueOf(key), data.signalStrengthList.get(key));
                }

                keyIterator = data.serviceStateList.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Long key = (Long)keyIterator.next();
                    serviceStateJson.put(String.valueOf(key), data.serviceStateList.get(key));
                }

                // Network type counts are keyed by type name and can include the separate "WIFI"
                // count that recordStates adds.
                keyIterator = data.networkTypeCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    String key = (String)keyIterator.next();
                    networkTypeJson.put(String.valueOf(key), data.networkTypeCounts.get(key));
                }

                // Example: gsmRssiCounts {-73: 4, -81: 1} becomes {"-73": 4, "-81": 1}, which is
                // later stored as GSM_RSSIList.
                keyIterator = data.gsmRssiCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    gsmRssiJson.put(String.valueOf(key), data.gsmRssiCounts.get(key));
                }

                keyIterator = data.gsmBerCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    gsmBerJson.put(String.valueOf(key), data.gsmBerCounts.get(key));
                }

                keyIterator = data.cdmaDbmCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    cdmaDbmJson.put(String.valueOf(key), data.cdmaDbmCounts.get(key));
                }

                keyIterator = data.cdmaEcioCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    cdmaEcioJson.put(String.valueOf(key), data.cdmaEcioCounts.get(key));
                }

                keyIterator = data.lteRsrpCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteRsrpJson.put(String.valueOf(key), data.lteRsrpCounts.get(key));
                }

                keyIterator = data.lteRsrqCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteRsrqJson.put(String.valueOf(key), data.lteRsrqCounts.get(key));
                }

                keyIterator = data.lteRssnrCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteRssnrJson.put(String.valueOf(key), data.lteRssnrCounts.get(key));
                }

                keyIterator = data.lteCqiCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteCqiJson.put(String.valueOf(key), data.lteCqiCounts.get(key));
                }

                keyIterator = data.nrSsSinrCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrSsSinrJson.put(String.valueOf(key), data.nrSsSinrCounts.get(key));
                }

                keyIterator = data.nrSsRsrqCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrSsRsrqJson.put(String.valueOf(key), data.nrSsRsrqCounts.get(key));
                }

                keyIterator = data.nrSsRsrpCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrSsRsrpJson.put(String.valueOf(key), data.nrSsRsrpCounts.get(key));
                }

                keyIterator = data.nrCsiSinrCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrCsiSinrJson.put(String.valueOf(key), data.nrCsiSinrCounts.get(key));
                }

                keyIterator = data.nrCsiRsrqCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrCsiRsrqJson.put(String.valueOf(key), data.nrCsiRsrqCounts.get(key));
                }

                keyIterator = data.nrCsiRsrpCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrCsiRsrpJson.put(String.valueOf(key), data.nrCsiRsrpCounts.get(key));
                }

                keyIterator = data.tdscdmaRsrpCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    tdscdmaRsrpJson.put(String.valueOf(key), data.tdscdmaRsrpCounts.get(key));
                }

                keyIterator = data.tdscdmaLevelCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    tdscdmaLevelJson.put(String.valueOf(key), data.tdscdmaLevelCounts.get(key));
                }

                keyIterator = data.gsmLevelCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    gsmLevelJson.put(String.valueOf(key), data.gsmLevelCounts.get(key));
                }

                keyIterator = data.gsmTimingAdvanceCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    gsmTimingAdvanceJson.put(String.valueOf(key), data.gsmTimingAdvanceCounts.get(key));
                }

                keyIterator = data.evdoSnrCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    evdoSnrJson.put(String.valueOf(key), data.evdoSnrCounts.get(key));
                }

                keyIterator = data.cdmaLevelCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    cdmaLevelJson.put(String.valueOf(key), data.cdmaLevelCounts.get(key));
                }

                keyIterator = data.lteRssiCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteRssiJson.put(String.valueOf(key), data.lteRssiCounts.get(key));
                }

                keyIterator = data.lteLevelCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteLevelJson.put(String.valueOf(key), data.lteLevelCounts.get(key));
                }

                keyIterator = data.lteTimingAdvanceCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    lteTimingAdvanceJson.put(String.valueOf(key), data.lteTimingAdvanceCounts.get(key));
                }

                keyIterator = data.wcdmaRscpCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    wcdmaRscpJson.put(String.valueOf(key), data.wcdmaRscpCounts.get(key));
                }

                keyIterator = data.nrLevelCounts.keySet().iterator();

                while(keyIterator.hasNext()) {
                    Integer key = (Integer)keyIterator.next();
                    nrLevelJson.put(String.valueOf(key), data.nrLevelCounts.get(key));
                }

                // The geofence config is read through the Context held in location, once per
                // subscription.
                Config config = PreferencesStore.getInstance((Context)this.location).getGeofenceConfig();
                // The raw signal strength timeline is the only part gated by configuration. It is
                // sent only when a config exists and its sendSignalStrengthDetails flag is set.
                // The histograms and the service state timeline below are sent whenever they are
                // non-empty.
                if (signalStrengthJson.length() > 0 && config != null && config.sendSignalStrengthDetails) {
                    subIdJson.put("SignalStrengthList", signalStrengthJson);
                }

                if (serviceStateJson.length() > 0) {
                    subIdJson.put("ServiceStateList", serviceStateJson);
                }

                if (networkTypeJson.length() > 0) {
                    subIdJson.put("NetworkTypeList", networkTypeJson);
                }

                if (gsmRssiJson.length() > 0) {
                    subIdJson.put("GSM_RSSIList", gsmRssiJson);
                }

                if (gsmBerJson.length() > 0) {
                    subIdJson.put("GSM_BERList", gsmBerJson);
                }

                if (cdmaDbmJson.length() > 0) {
                    subIdJson.put("CDMA_dBmList", cdmaDbmJson);
                }

                if (cdmaEcioJson.length() > 0) {
                    subIdJson.put("CDMA_ECIOList", cdmaEcioJson);
                }

                if (lteRsrpJson.length() > 0) {
                    subIdJson.put("LTE_RSRPList", lteRsrpJson);
                }

                if (lteRsrqJson.length() > 0) {
                    subIdJson.put("LTE_RSRQList", lteRsrqJson);
                }

                if (lteRssnrJson.length() > 0) {
                    subIdJson.put("LTE_RSSNRList", lteRssnrJson);
                }

                if (lteCqiJson.length() > 0) {
                    subIdJson.put("LTE_CQIList", lteCqiJson);
                }

                if (nrSsSinrJson.length() > 0) {
                    subIdJson.put("NR_SS_SINR", nrSsSinrJson);
                }

                if (nrSsRsrqJson.length() > 0) {
                    subIdJson.put("NR_SS_RSRQ", nrSsRsrqJson);
                }

                if (nrSsRsrpJson.length() > 0) {
                    subIdJson.put("NR_SS_RSRP", nrSsRsrpJson);
                }

                if (nrCsiSinrJson.length() > 0) {
                    subIdJson.put("NR_CSI_SINR", nrCsiSinrJson);
                }

                if (nrCsiRsrqJson.length() > 0) {
                    subIdJson.put("NR_CSI_RSRQ", nrCsiRsrqJson);
                }

                if (nrCsiRsrpJson.length() > 0) {
                    subIdJson.put("NR_CSI_RSRP", nrCsiRsrpJson);
                }

                if (tdscdmaRsrpJson.length() > 0) {
                    subIdJson.put("TDSCDMA_RSRP", tdscdmaRsrpJson);
                }

                if (tdscdmaLevelJson.length() > 0) {
                    subIdJson.put("TDSCDMA_LEVEL", tdscdmaLevelJson);
                }

                if (gsmLevelJson.length() > 0) {
                    subIdJson.put("GSM_LEVEL", gsmLevelJson);
                }

                if (gsmTimingAdvanceJson.length() > 0) {
                    subIdJson.put("GSM_TIMING_ADVANCE", gsmTimingAdvanceJson);
                }

                if (evdoSnrJson.length() > 0) {
                    subIdJson.put("EVDO_SNR", evdoSnrJson);
                }

                if (cdmaLevelJson.length() > 0) {
                    subIdJson.put("CDMA_LEVEL", cdmaLevelJson);
                }

                if (lteRssiJson.length() > 0) {
                    subIdJson.put("LTE_RSSI", lteRssiJson);
                }

                if (lteLevelJson.length() > 0) {
                    subIdJson.put("LTE_LEVEL", lteLevelJson);
                }

                if (lteTimingAdvanceJson.length() > 0) {
                    subIdJson.put("LTE_TIMING_ADVANCE", lteTimingAdvanceJson);
                }

                if (wcdmaRscpJson.length() > 0) {
                    subIdJson.put("WCDMA_RSCP", wcdmaRscpJson);
                }

                if (nrLevelJson.length() > 0) {
                    subIdJson.put("NR_LEVEL", nrLevelJson);
                }
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Reached after the try block whether or not an exception ended it early.
        this.lastUpdate = -1L;
    }

    /**
     * Records one sample per PState into that subscription's SignalStrengthData. It logs the raw
     * strength and service state strings under the current time, copies the latest metric values,
     * then increments each histogram for values that are known. Values equal to Integer.MAX_VALUE
     * are never counted. A failure while copying one state is caught locally, while any other
     * exception ends the whole call.
     */
    public void recordStates(PState[] states) {
        try {
            // Opens the collection window on the first call after reset or an export; later calls
            // keep the earlier start time.
            if (this.lastUpdate == -1L) {
                this.lastUpdate = System.currentTimeMillis();
            }

            PState[] stateArray = states;
            // A null array throws here and is caught by the outer handler. In that case lastUpdate
            // may already be set even though nothing was recorded.
            int count = states.length;

            for(int index = 0; index < count; ++index) {
                PState state = stateArray[index];
                // A missing key and a key mapped to null both get a fresh SignalStrengthData, so a
                // new subscription needs no setup. Several states with the same subscription id in
                // one array all add to the same object.
                if (!this.dataBySubId.containsKey(state.subscriptionId) || this.dataBySubId.get(state.subscriptionId) == null) {
                    this.dataBySubId.put(state.subscriptionId, new SignalStrengthData());
                }

                SignalStrengthData data = (SignalStrengthData)this.dataBySubId.get(state.subscriptionId);

                try {
                    // Null strings are not logged, so the timelines only hold samples where the
                    // text was present.
                    if (state.lSignalStrengthStr != null) {
                        data.signalStrengthList.put(System.currentTimeMillis(), state.lSignalStrengthStr);
                    }

                    if (state.lServiceStateStr != null) {
                        data.serviceStateList.put(System.currentTimeMillis(), state.lServiceStateStr);
                    }

                    // The latest values are stored on the data object first, and the histograms
                    // below are built from those fields rather than from the state directly.
                    data.gsmRssi = state.lGSM_RSSI;
                    data.gsmBer = state.lGSM_BER;
                    data.gsmLevel = state.lGSM_LEVEL;
                    data.gsmTimingAdvance = state.lGSM_TIMING_ADVANCE;
                    data.cdmaDbm = state.lCDMA_dBm;
                    data.cdmaEcio = state.lCDMA_ECIO;
                    data.cdmaLevel = state.lCDMA_LEVEL;
                    data.evdoSnr = state.lEVDO_SNR;
                    data.tdscdmaRsrp = state.lTDSCDMA_RSRP;
                    data.tdscdmaLevel = state.lTDSCDMA_LEVEL;
                    data.wcdmaRscp = state.lWCDMA_RSCP;
                    data.lteRsrp = state.lLTE_RSRP;
                    data.lteRsrq = state.lLTE_RSRQ;
                    data.lteRssnr = state.lLTE_RSSNR;
                    data.lteCqi = state.lLTE_CQI;
                    data.lteRssi = state.lLTE_RSSI;
                    data.lteLevel = state.lLTE_LEVEL;
                    data.lteTimingAdvance = state.lLTE_TIMING_ADVANCE;
                    data.nrSsSinr = state.lNR_SS_SINR;
                    data.nrSsRsrq = state.lNR_SS_RSRQ;
                    data.nrSsRsrp = state.lNR_SS_RSRP;
                    data.nrCsiSinr = state.lNR_CSI_SINR;
                    data.nrCsiRsrq = state.lNR_CSI_RSRQ;
                    data.nrCsiRsrp = state.lNR_CSI_RSRP;
                    data.nrLevel = state.lNR_LEVEL;
                } catch (Exception e) {
                    EDebug.l(e);
                }

                // Every state adds one to the count for its network type name. tNetworkType is not
                // checked against Integer.MAX_VALUE here, unlike the metrics below.
                String networkTypeName = CommonUtils.getNetworkTypeName(state.tNetworkType);
                if (data.networkTypeCounts.containsKey(networkTypeName)) {
                    data.networkTypeCounts.put(networkTypeName, (Integer)data.networkTypeCounts.get(networkTypeName) + 1);
                } else {
                    data.networkTypeCounts.put(networkTypeName, 1);
                }

                // Wi-Fi is counted in addition to the cellular type, so one state can add to two
                // keys. The check needs location to hold a Context.
                if (CommonUtils.isWifiConnected((Context)this.location)) {
                    if (data.networkTypeCounts.containsKey("WIFI")) {
                        data.networkTypeCounts.put("WIFI", (Integer)data.networkTypeCounts.get("WIFI") + 1);
                    } else {
                        data.networkTypeCounts.put("WIFI", 1);
                    }
                }

                // Each histogram maps a reading to how often it appeared, and a reading seen for
                // the first time starts at 1.
                if (data.gsmRssi != Integer.MAX_VALUE) {
                    if (data.gsmRssiCounts.containsKey(data.gsmRssi)) {
                        data.gsmRssiCounts.put(data.gsmRssi, (Integer)data.gsmRssiCounts.get(data.gsmRssi) + 1);
                    } else {
                        data.gsmRssiCounts.put(data.gsmRssi, 1);
                    }
                }

                if (data.gsmBer != Integer.MAX_VALUE) {
                    if (data.gsmBerCounts.containsKey(data.gsmBer)) {
                        data.gsmBerCounts.put(data.gsmBer, (Integer)data.gsmBerCounts.get(data.gsmBer) + 1);
                    } else {
                        data.gsmBerCounts.put(data.gsmBer, 1);
                    }
                }

                if (data.cdmaDbm != Integer.MAX_VALUE) {
                    if (data.cdmaDbmCounts.containsKey(data.cdmaDbm)) {
                        data.cdmaDbmCounts.put(data.cdmaDbm, (Integer)data.cdmaDbmCounts.get(data.cdmaDbm) + 1);
                    } else {
                        data.cdmaDbmCounts.put(data.cdmaDbm, 1);
                    }
                }

                if (data.cdmaEcio != Integer.MAX_VALUE) {
                    if (data.cdmaEcioCounts.containsKey(data.cdmaEcio)) {
                        data.cdmaEcioCounts.put(data.cdmaEcio, (Integer)data.cdmaEcioCounts.get(data.cdmaEcio) + 1);
                    } else {
                        data.cdmaEcioCounts.put(data.cdmaEcio, 1);
                    }
                }

                // Example: LTE RSRP readings of -95, -95 and -101 over three states give
                // lteRsrpCounts {-95: 2, -101: 1}, which the export turns into {"-95": 2, "-101":
                // 1} under LTE_RSRPList.
                if (data.lteRsrp != Integer.MAX_VALUE) {
                    if (data.lteRsrpCounts.containsKey(data.lteRsrp)) {
                        data.lteRsrpCounts.put(data.lteRsrp, (Integer)data.lteRsrpCounts.get(data.lteRsrp) + 1);
                    } else {
                        data.lteRsrpCounts.put(data.lteRsrp, 1);
                    }
                }

                if (data.lteRsrq != Integer.MAX_VALUE) {
                    if (data.lteRsrqCounts.containsKey(data.lteRsrq)) {
                        data.lteRsrqCounts.put(data.lteRsrq, (Integer)data.lteRsrqCounts.get(data.lteRsrq) + 1);
                    } else {
                        data.lteRsrqCounts.put(data.lteRsrq, 1);
                    }
                }

                if (data.lteRssnr != Integer.MAX_VALUE) {
                    if (data.lteRssnrCounts.containsKey(data.lteRssnr)) {
                        data.lteRssnrCounts.put(data.lteRssnr, (Integer)data.lteRssnrCounts.get(data.lteRssnr) + 1);
                    } else {
                        data.lteRssnrCounts.put(data.lteRssnr, 1);
                    }
                }

                if (data.lteCqi != Integer.MAX_VALUE) {
                    if (data.lteCqiCounts.containsKey(data.lteCqi)) {
                        data.lteCqiCounts.put(data.lteCqi, (Integer)data.lteCqiCounts.get(data.lteCqi) + 1);
                    } else {
                        data.lteCqiCounts.put(data.lteCqi, 1);
                    }
                }

                if (data.nrSsSinr != Integer.MAX_VALUE) {
                    if (data.nrSsSinrCounts.containsKey(data.nrSsSinr)) {
                        data.nrSsSinrCounts.put(data.nrSsSinr, (Integer)data.nrSsSinrCounts.get(data.nrSsSinr) + 1);
                    } else {
                        data.nrSsSinrCounts.put(data.nrSsSinr, 1);
                    }
                }

                if (data.nrSsRsrq != Integer.MAX_VALUE) {
                    if (data.nrSsRsrqCounts.containsKey(data.nrSsRsrq)) {
                        data.nrSsRsrqCounts.put(data.nrSsRsrq, (Integer)data.nrSsRsrqCounts.get(data.nrSsRsrq) + 1);
                    } else {
                        data.nrSsRsrqCounts.put(data.nrSsRsrq, 1);
                    }
                }

                if (data.nrSsRsrp != Integer.MAX_VALUE) {
                    if (data.nrSsRsrpCounts.containsKey(data.nrSsRsrp)) {
                        data.nrSsRsrpCounts.put(data.nrSsRsrp, (Integer)data.nrSsRsrpCounts.get(data.nrSsRsrp) + 1);
                    } else {
                        data.nrSsRsrpCounts.put(data.nrSsRsrp, 1);
                    }
                }

                if (data.nrCsiSinr != Integer.MAX_VALUE) {
                    if (data.nrCsiSinrCounts.containsKey(data.nrCsiSinr)) {
                        data.nrCsiSinrCounts.put(data.nrCsiSinr, (Integer)data.nrCsiSinrCounts.get(data.nrCsiSinr) + 1);
                    } else {
                        data.nrCsiSinrCounts.put(data.nrCsiSinr, 1);
                    }
                }

                if (data.nrCsiRsrq != Integer.MAX_VALUE) {
                    if (data.nrCsiRsrqCounts.containsKey(data.nrCsiRsrq)) {
                        data.nrCsiRsrqCounts.put(data.nrCsiRsrq, (Integer)data.nrCsiRsrqCounts.get(data.nrCsiRsrq) + 1);
                    } else {
                        data.nrCsiRsrqCounts.put(data.nrCsiRsrq, 1);
                    }
                }

                if (data.nrCsiRsrp != Integer.MAX_VALUE) {
                    if (data.nrCsiRsrpCounts.containsKey(data.nrCsiRsrp)) {
                        data.nrCsiRsrpCounts.put(data.nrCsiRsrp, (Integer)data.nrCsiRsrpCounts.get(data.nrCsiRsrp) + 1);
                    } else {
                        data.nrCsiRsrpCounts.put(data.nrCsiRsrp, 1);
                    }
                }

                if (data.gsmLevel != Integer.MAX_VALUE) {
                    if (data.gsmLevelCounts.containsKey(data.gsmLevel)) {
                        data.gsmLevelCounts.put(data.gsmLevel, (Integer)data.gsmLevelCounts.get(data.gsmLevel) + 1);
                    } else {
                        data.gsmLevelCounts.put(data.gsmLevel, 1);
                    }
                }

                if (data.gsmTimingAdvance != Integer.MAX_VALUE) {
                    if (data.gsmTimingAdvanceCounts.containsKey(data.gsmTimingAdvance)) {
                        data.gsmTimingAdvanceCounts.put(data.gsmTimingAdvance, (Integer)data.gsmTimingAdvanceCounts.get(data.gsmTimingAdvance) + 1);
                    } else {
                        data.gsmTimingAdvanceCounts.put(data.gsmTimingAdvance, 1);
                    }
                }

                if (data.cdmaLevel != Integer.MAX_VALUE) {
                    if (data.cdmaLevelCounts.containsKey(data.cdmaLevel)) {
                        data.cdmaLevelCounts.put(data.cdmaLevel, (Integer)data.cdmaLevelCounts.get(data.cdmaLevel) + 1);
                    } else {
                        data.cdmaLevelCounts.put(data.cdmaLevel, 1);
                    }
                }

                if (data.evdoSnr != Integer.MAX_VALUE) {
                    if (data.evdoSnrCounts.containsKey(data.evdoSnr)) {
                        data.evdoSnrCounts.put(data.evdoSnr, (Integer)data.evdoSnrCounts.get(data.evdoSnr) + 1);
                    } else {
                        data.evdoSnrCounts.put(data.evdoSnr, 1);
                    }
                }

                if (data.tdscdmaRsrp != Integer.MAX_VALUE) {
                    if (data.tdscdmaRsrpCounts.containsKey(data.tdscdmaRsrp)) {
                        data.tdscdmaRsrpCounts.put(data.tdscdmaRsrp, (Integer)data.tdscdmaRsrpCounts.get(data.tdscdmaRsrp) + 1);
                    } else {
                        data.tdscdmaRsrpCounts.put(data.tdscdmaRsrp, 1);
                    }
                }

                if (data.tdscdmaLevel != Integer.MAX_VALUE) {
                    if (data.tdscdmaLevelCounts.containsKey(data.tdscdmaLevel)) {
                        data.tdscdmaLevelCounts.put(data.tdscdmaLevel, (Integer)data.tdscdmaLevelCounts.get(data.tdscdmaLevel) + 1);
                    } else {
                        data.tdscdmaLevelCounts.put(data.tdscdmaLevel, 1);
                    }
                }

                if (data.wcdmaRscp != Integer.MAX_VALUE) {
                    if (data.wcdmaRscpCounts.containsKey(data.wcdmaRscp)) {
                        data.wcdmaRscpCounts.put(data.wcdmaRscp, (Integer)data.wcdmaRscpCounts.get(data.wcdmaRscp) + 1);
                    } else {
                        data.wcdmaRscpCounts.put(data.wcdmaRscp, 1);
                    }
                }

                if (data.lteRssi != Integer.MAX_VALUE) {
                    if (data.lteRssiCounts.containsKey(data.lteRssi)) {
                        data.lteRssiCounts.put(data.lteRssi, (Integer)data.lteRssiCounts.get(data.lteRssi) + 1);
                    } else {
                        data.lteRssiCounts.put(data.lteRssi, 1);
                    }
                }

                if (data.lteLevel != Integer.MAX_VALUE) {
                    if (data.lteLevelCounts.containsKey(data.lteLevel)) {
                        data.lteLevelCounts.put(data.lteLevel, (Integer)data.lteLevelCounts.get(data.lteLevel) + 1);
                    } else {
                        data.lteLevelCounts.put(data.lteLevel, 1);
                    }
                }

                if (data.lteTimingAdvance != Integer.MAX_VALUE) {
                    if (data.lteTimingAdvanceCounts.containsKey(data.lteTimingAdvance)) {
                        data.lteTimingAdvanceCounts.put(data.lteTimingAdvance, (Integer)data.lteTimingAdvanceCounts.get(data.lteTimingAdvance) + 1);
                    } else {
                        data.lteTimingAdvanceCounts.put(data.lteTimingAdvance, 1);
                    }
                }

                // The NR level histogram is the last one. Every metric in this loop follows the
                // same order, copying first and then counting.
                if (data.nrLevel != Integer.MAX_VALUE) {
                    if (data.nrLevelCounts.containsKey(data.nrLevel)) {
                        data.nrLevelCounts.put(data.nrLevel, (Integer)data.nrLevelCounts.get(data.nrLevel) + 1);
                    } else {
                        data.nrLevelCounts.put(data.nrLevel, 1);
                    }
                }
            }
        } catch (Exception e) {
            // Reaching this handler stops the remaining states of the array. States handled before
            // the failure keep their updates.
            EDebug.l(e);
        }

    }
}
