/*
 * A single PhoneStateListener whose callbacks branch on an integer kind. Each kind casts the
 * shared target to a different holder and writes telephony readings into it. Kind 0 fills a PState
 * with service, signal, call and data-connection snapshots plus timestamps. Kind 3 classifies 5G
 * state into a one-element Integer array and then unregisters itself. Kinds 1 and 2 record a
 * network type into a holder array, unregister, and quit the current non-main looper. Kinds 4 and
 * 5 log service-state and signal-strength text keyed by time, storing it only when an MD5 of the
 * text changes; any other kind just calls the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Models.Passive.PState;
import com.bradania.android.sdk.Public.EDebug;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TelephonyStateListener extends PhoneStateListener {
    /**
     * Chooses the branch in every callback; it must match target's runtime type, because the casts
     * in each case would otherwise throw ClassCastException.
     */
    public final int kind;
    /**
     * Receives results: a PState for kind 0, a TelephonyListenerHolder for kinds 1 and 2, a
     * SignalStrengthHolder for kind 3, a CellInfoCollector for kind 4 and an EventHolder for kind
     * 5.
     */
    public final Object target;

    /**
     * Only stores the pair; registering with a TelephonyManager is left to the caller.
     */
    public TelephonyStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Kinds 5 and 4 keep a time-keyed history of distinct service states, kind 3 derives a 5G code
     * once and stops listening, and kind 0 snapshots individual service-state fields into the
     * PState.
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        switch (kind) {
            case 5:
            {
                EventHolder eventHolder = (EventHolder) target;
                super.onServiceStateChanged(serviceState);
                // A null state is skipped entirely, so the stored hash and map stay as they were.
                if (serviceState != null) {
                    try {
                        // Compares the MD5 of the text against the last stored hash, so a run of
                        // identical states adds only one map entry.
                        String stateHash = CommonUtils.md5Hex(serviceState.toString());
                        if (!stateHash.contentEquals(eventHolder.collector.serviceStateHash)) {
                            // Keys are wall-clock millis, so a second distinct state arriving in
                            // the same millisecond replaces the first.
                            eventHolder.collector.serviceStateMap.put(System.currentTimeMillis(), serviceState.toString());
                            eventHolder.collector.serviceStateHash = stateHash;
                        }
                    } catch (Exception e) {
                        EDebug.l(e);
                    }
                }
                return;
            }
            case 4:
            {
                CellInfoCollector cellInfoCollector = (CellInfoCollector) target;
                HashMap<Long, String> hashMap = cellInfoCollector.serviceStates;
                Context context = cellInfoCollector.context;
                super.onServiceStateChanged(serviceState);
                try {
                    // Unlike kind 5, this branch refreshes the connection type on every callback,
                    // even when serviceState is null.
                    TelephonyManager tm = DeviceUtils.getInstance().getDataTelephonyManager(context);
                    String currentNetType = CommonUtils.getConnectionType(context, tm);
                    // Records a transition as "old|new" only when a previous type exists and the
                    // new one differs ignoring case; for example, A followed by B adds "A|B",
                    // while the first callback only seeds connectionType.
                    if (cellInfoCollector.connectionType != null && !currentNetType.equalsIgnoreCase(cellInfoCollector.connectionType)) {
                        cellInfoCollector.connectionTypeChanges.add(cellInfoCollector.connectionType + "|" + currentNetType);
                    }

                    // Updated on every callback, even when unchanged, so the next comparison uses
                    // the latest value.
                    cellInfoCollector.connectionType = currentNetType;
                    if (serviceState != null) {
                        // Deduplicates the same way as kind 5, writing into the collector's
                        // HashMap under the current millis.
                        String stateHash = CommonUtils.md5Hex(serviceState.toString());
                        if (!stateHash.contentEquals(cellInfoCollector.serviceStateHash)) {
                            hashMap.put(System.currentTimeMillis(), serviceState.toString());
                            cellInfoCollector.serviceStateHash = stateHash;
                        }
                    }
                    // Roaming is recomputed only while CollectorState.enabled is false and Wi-Fi
                    // is not connected; otherwise the previous flag stands.
                    if (!CollectorState.enabled && !CommonUtils.isWifiConnected(context)) {
                        CollectorState.roaming = CommonUtils.isRoaming(context, tm);
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            }
            case 3:
            {
                // Integer.MAX_VALUE is the "no 5G information" code; 100 and 101 are the other
                // values this branch writes.
                Integer lValue = 0x7FFFFFFF;
                SignalStrengthHolder signalStrengthHolder = (SignalStrengthHolder) target;
                // Every path through this block writes result[0] exactly once, and listen(this, 0)
                // afterwards stops further callbacks, so kind 3 answers a single service-state
                // event.
                try {
                    super.onServiceStateChanged(serviceState);

                    // A null serviceState throws here and lands in the outer catch, which writes
                    // the MAX_VALUE code.
                    String str = serviceState.toString();
                    boolean is5GActive = false;

                    // Any one of these markers in ServiceState.toString() counts as active NR, but
                    // the EnDc rule needs both of its substrings.
                    if (str.contains("nrState=CONNECTED") || str.contains("nsaState=5") || (str.contains("EnDc=true") && str.contains("5G Allocated=true"))) {
                        is5GActive = true;
                    }

                    boolean isNrAvailable = false;
                    // Accepts the marker with or without spaces around the equals sign.
                    if (str.contains("isNrAvailable=true") || str.contains("isNrAvailable = true")) {
                        isNrAvailable = true;
                    }

                    boolean isNR_NSA_Active = false;
                    try {
                        // Looks the NR getters up by name through reflection, so the code still
                        // runs where ServiceState has neither; if none is found, the flag stays
                        // false.
                        Method[] declaredMethods = serviceState.getClass().getMethods();
                        int length = declaredMethods.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            Method declaredMethod = declaredMethods[i];
                            // The result is unboxed and compared with 3; a null or non-Integer
                            // return, or a getter needing arguments, throws into the empty catch,
                            // which ends the scan with the flag as it stood.
                            if ((declaredMethod.getName().contentEquals("getNrStatus") || declaredMethod.getName().contentEquals("getNrState")) && ((Integer) declaredMethod.invoke(serviceState, new Object[0])) == 3) {
                                isNR_NSA_Active = true;
                            }
                            i++;
                        }
                    } catch (Exception e ) {
                    }

                    // Priority order: a text marker or a reflected NR state of 3 both give 100, NR
                    // merely available gives 101, and anything else gives MAX_VALUE.
                    if (is5GActive) {
                        EDebug.l("onServiceStateChanged:: NSA (is5gActive)");
                        ((Integer[]) signalStrengthHolder.result)[0] = 100;
                    } else {
                        if (isNR_NSA_Active) {
                            EDebug.l("onServiceStateChanged:: NSA (getNrStatus || getNrState)");
                            ((Integer[]) signalStrengthHolder.result)[0] = 100;
                        } else if (isNrAvailable) {
                            ((Integer[]) signalStrengthHolder.result)[0] = 101;
                        } else {
                            ((Integer[]) signalStrengthHolder.result)[0] = lValue;
                        }
                    }
                } catch (Exception e2) {
                    ((Integer[]) signalStrengthHolder.result)[0] = lValue;
                }
                ((TelephonyManager) signalStrengthHolder.telephonyManager).listen(this, 0);
                return;
            }
            case 0:
            {
                // The timestamp is written before the try, so it advances even when reading the
                // state fails.
                super.onServiceStateChanged(serviceState);
                ((PState) target).serviceStateChangedTimestamp = System.currentTimeMillis();
                // A null serviceState throws at toString and is logged, leaving the earlier fields
                // unchanged.
                try {
                    ((PState) target).lServiceStateStr = serviceState.toString();
                    ((PState) target).lServiceState = serviceState.getState();
                    // Duplex mode, channel number and bandwidths need API 28; on older releases
                    // these fields keep their previous values.
                    if (Build.VERSION.SDK_INT >= 28) {
                        // Mode 1 maps to "FDD", 2 to "TDD", and anything else clears the field to
                        // null; a channel number of -1 is stored as Integer.MAX_VALUE, the
                        // sentinel this class uses for a missing reading.
                        if (serviceState.getDuplexMode() == 1) {
                            ((PState) target).lDuplexMode = "FDD";
                        } else if (serviceState.getDuplexMode() == 2) {
                            ((PState) target).lDuplexMode = "TDD";
                        } else {
                            ((PState) target).lDuplexMode = null;
                        }
                        ((PState) target).lChNumber = serviceState.getChannelNumber() == -1 ? Integer.MAX_VALUE : serviceState.getChannelNumber();
                        ((PState) target).lCellBandwidths = serviceState.getCellBandwidths();
                    }
                } catch (Exception e3) {
                    EDebug.l(e3);
                }
                return;
            }
            default:
                super.onServiceStateChanged(serviceState);
        }
    }

    /**
     * Kinds 5 and 4 feed statistics and a time-keyed history of distinct readings, while kind 0
     * parses the reading into per-technology fields on the PState.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength lSignalStrength) {
        switch (this.kind) {
            case 5:
                EventHolder eventHolder = (EventHolder) this.target;
                super.onSignalStrengthsChanged(lSignalStrength);
                try {
                    // Every reading, including null and repeated ones, goes to
                    // insertSignalStrengthValue; only the timed string map below is deduplicated.
                    eventHolder.collector.signalStrengthValues.insertSignalStrengthValue(lSignalStrength);
                    // A null reading is skipped here, and an unchanged MD5 adds nothing.
                    if (lSignalStrength != null && !CommonUtils.md5Hex(lSignalStrength.toString()).contentEquals(eventHolder.collector.signalStrengthHash)) {
                        eventHolder.collector.signalStrengthMap.put(Long.valueOf(System.currentTimeMillis()), lSignalStrength.toString());
                        eventHolder.collector.signalStrengthHash = CommonUtils.md5Hex(lSignalStrength.toString());
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            case 0:
                super.onSignalStrengthsChanged(lSignalStrength);
                ((PState) target).signalStrengthsChangedTimestamp = System.currentTimeMillis();
                ((PState) target).resetSignals();
                // A null reading throws at toString and is logged, so only the timestamp and
                // resetSignals take effect.
                try {
                    ((PState) target).lSignalStrengthStr = lSignalStrength.toString();
                    ((PState) target).lSignalStrength = lSignalStrength;
                    // From API 29, per-technology CellSignalStrength objects are read, and the
                    // branch returns at its end, so the legacy parsing below never runs.
                    if (Build.VERSION.SDK_INT >= 29) {
                        List<CellSignalStrength> cellSignalStrengths = lSignalStrength.getCellSignalStrengths();
                        // One flag per technology means only the first entry of each type is used;
                        // for example, a second LTE entry in the list is ignored.
                        boolean nrFound = false, lteFound = false, wcdmaFound = false, cdmaFound = false, tdscdmaFound = false, gsmFound = false;
                        Iterator<CellSignalStrength> it = cellSignalStrengths.iterator();
                        while (it.hasNext()) {
                            CellSignalStrength next = it.next();
                            if (next instanceof CellSignalStrengthNr) {
                                if (!nrFound) {
                                    CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) next;

                                    // Each NR value is stored only when its range check returns
                                    // non-null; otherwise the field keeps its prior value.
                                    if (NrSignalRanges.validSinr(cellSignalStrengthNr.getSsSinr()) != null) {
                                        ((PState) target).lNR_SS_SINR = cellSignalStrengthNr.getSsSinr();
                                    }

                                    if (NrSignalRanges.validRsrq(cellSignalStrengthNr.getSsRsrq()) != null) {
                                        ((PState) target).lNR_SS_RSRQ = cellSignalStrengthNr.getSsRsrq();
                                    }

                                    // When SS-RSRP is out of range, getDbm is tried next under the
                                    // same RSRP check.
                                    if (NrSignalRanges.validRsrp(cellSignalStrengthNr.getSsRsrp()) != null) {
                                        ((PState) target).lNR_SS_RSRP = cellSignalStrengthNr.getSsRsrp();
                                    } else {
                                        if (NrSignalRanges.validRsrp(cellSignalStrengthNr.getDbm()) != null) {
                                            ((PState) target).lNR_SS_RSRP = cellSignalStrengthNr.getDbm();
                                        }
                                    }

                                    int csiSinr = cellSignalStrengthNr.getCsiSinr();
                                    int csiRsrq = cellSignalStrengthNr.getCsiRsrq();
                                    int csiRsrp = cellSignalStrengthNr.getCsiRsrp();

                                    if (NrSignalRanges.validCsiSinr(csiSinr) != null) {
                                        ((PState) target).lNR_CSI_SINR = csiSinr;
                                    }

                                    if (NrSignalRanges.validCsiRsrq(csiRsrq) != null) {
                                        ((PState) target).lNR_CSI_RSRQ = csiRsrq;
                                    }

                                    // CSI-RSRP is validated with validRsrp, the same check used
                                    // for SS-RSRP.
                                    if (NrSignalRanges.validRsrp(csiRsrp) != null) {
                                        ((PState) target).lNR_CSI_RSRP = csiRsrp;
                                    }

                                    // NR signal levels run from 0 to 4
                                    int level = cellSignalStrengthNr.getLevel();
                                    // An out-of-range level leaves lNR_LEVEL untouched.
                                    if (level >= 0 && level <= 4) {
                                        ((PState) target).lNR_LEVEL = cellSignalStrengthNr.getLevel();
                                    }

                                    nrFound = true;
                                }
                            } else if (next instanceof CellSignalStrengthLte) {
                                if (!lteFound) {
                                    CellSignalStrengthLte cellSignalStrengthLte = (CellSignalStrengthLte) next;
                                    ((PState) target).lLTE_RSRP_RAW = cellSignalStrengthLte.getRsrp();
                                    ((PState) target).lLTE_RSRQ_RAW = cellSignalStrengthLte.getRsrq();
                                    // Raw RSRP and RSRQ were stored unfiltered just above. The
                                    // filtered RSRP falls back to converting the ASU level to dBm
                                    // and revalidating it, and stores MAX_VALUE when either step
                                    // yields null.
                                    if (LteSignalRanges.validRsrp(cellSignalStrengthLte.getRsrp()) != null) {
                                        ((PState) target).lLTE_RSRP = cellSignalStrengthLte.getRsrp();
                                    } else {
                                        Integer asuToDbm = LteSignalRanges.asuToDbm(cellSignalStrengthLte.getAsuLevel());
                                        if (asuToDbm != null) {
                                            asuToDbm = LteSignalRanges.validRsrp(asuToDbm);
                                        }
                                        if (asuToDbm == null) {
                                            asuToDbm = Integer.MAX_VALUE;
                                        }
                                        ((PState) target).lLTE_RSRP = asuToDbm;
                                    }

                                    if (LteSignalRanges.validRsrq(cellSignalStrengthLte.getRsrq()) != null) {
                                        ((PState) target).lLTE_RSRQ = cellSignalStrengthLte.getRsrq();
                                    }

                                    // Integer division truncates toward zero, so 125 is checked
                                    // and stored as 12 and -37 as -3, while SNR keeps the
                                    // undivided 125.
                                    if (LteSignalRanges.validRssnr(cellSignalStrengthLte.getRssnr() / 10) != null) {
                                        ((PState) target).lLTE_RSSNR = cellSignalStrengthLte.getRssnr() / 10;
                                        ((PState) target).SNR = cellSignalStrengthLte.getRssnr();
                                    }
                                    if (LteSignalRanges.validCqi(cellSignalStrengthLte.getCqi()) != null) {
                                        ((PState) target).lLTE_CQI = cellSignalStrengthLte.getCqi();
                                    }

                                    if (LteSignalRanges.validRssi(cellSignalStrengthLte.getRssi()) != null) {
                                        ((PState) target).lLTE_RSSI = cellSignalStrengthLte.getRssi();
                                    }

                                    if (LteSignalRanges.validLevel(cellSignalStrengthLte.getLevel()) != null) {
                                        ((PState) target).lLTE_LEVEL = cellSignalStrengthLte.getLevel();
                                    }

                                    if (LteSignalRanges.validTimingAdvance(cellSignalStrengthLte.getTimingAdvance()) != null) {
                                        ((PState) target).lLTE_TIMING_ADVANCE = cellSignalStrengthLte.getTimingAdvance();
                                    }

                                    lteFound = true;
                                }
                            } else if (next instanceof CellSignalStrengthWcdma) {
                                if (!wcdmaFound) {
                                    CellSignalStrengthWcdma cellSignalStrengthWcdma = (CellSignalStrengthWcdma) next;

                                    // EcNo needs API 30 and is stored without a range check.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        ((PState) target).lWCDMA_ECNO = cellSignalStrengthWcdma.getEcNo();
                                    }

                                    ((PState) target).lWCDMA_RSCP_RAW = cellSignalStrengthWcdma.getDbm();

                                    // Uses the same ASU fallback as LTE: raw dBm is always kept,
                                    // and the filtered RSCP becomes MAX_VALUE when neither source
                                    // is in range.
                                    if (WcdmaSignalRanges.validRscp(cellSignalStrengthWcdma.getDbm()) != null) {
                                        ((PState) target).lWCDMA_RSCP = cellSignalStrengthWcdma.getDbm();
                                    } else {
                                        Integer asuToDbm = WcdmaSignalRanges.asuToDbm(cellSignalStrengthWcdma.getAsuLevel());
                                        if (asuToDbm != null) {
                                            asuToDbm = WcdmaSignalRanges.validRscp(asuToDbm);
                                        }
                                        if (asuToDbm == null) {
                                            asuToDbm = Integer.MAX_VALUE;
                                        }
                                        ((PState) target).lWCDMA_RSCP = asuToDbm;
                                    }

                                    wcdmaFound = true;
                                }
                            } else if (next instanceof CellSignalStrengthCdma) {
                                if (!cdmaFound) {
                                    CellSignalStrengthCdma cellSignalStrengthCdma = (CellSignalStrengthCdma) next;

                                    // Tries the CDMA, then EV-DO, then generic dBm, taking the
                                    // first that passes; if none does, lCDMA_dBm keeps its prior
                                    // value.
                                    if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getCdmaDbm()) != null) {
                                        ((PState) target).lCDMA_dBm = cellSignalStrengthCdma.getCdmaDbm();
                                    } else if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getEvdoDbm()) != null) {
                                        ((PState) target).lCDMA_dBm = cellSignalStrengthCdma.getEvdoDbm();
                                    } else if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getDbm()) != null) {
                                        ((PState) target).lCDMA_dBm = cellSignalStrengthCdma.getDbm();
                                    }

                                    // Ec/Io prefers CDMA over EV-DO in the same first-valid way,
                                    // with no generic fallback.
                                    if (CdmaSignalRanges.validEcio(cellSignalStrengthCdma.getCdmaEcio()) != null) {
                                        ((PState) target).lCDMA_ECIO = cellSignalStrengthCdma.getCdmaEcio();
                                    } else if (CdmaSignalRanges.validEcio(cellSignalStrengthCdma.getEvdoEcio()) != null) {
                                        ((PState) target).lCDMA_ECIO = cellSignalStrengthCdma.getEvdoEcio();
                                    }

                                    if (CdmaSignalRanges.validEvdoSnr(cellSignalStrengthCdma.getEvdoSnr()) != null) {
                                        ((PState) target).lEVDO_SNR = cellSignalStrengthCdma.getEvdoSnr();
                                    }

                                    if (CdmaSignalRanges.validLevel(cellSignalStrengthCdma.getLevel()) != null) {
                                        ((PState) target).lCDMA_LEVEL = cellSignalStrengthCdma.getLevel();
                                    }

                                    cdmaFound = true;
                                }
                            } else if (next instanceof CellSignalStrengthTdscdma) {
                                if (!tdscdmaFound) {
                                    CellSignalStrengthTdscdma cellSignalStrengthTdscdma = (CellSignalStrengthTdscdma) next;

                                    // Falls back from getRscp to getDbm, and keeps the prior value
                                    // when neither is in range.
                                    if (TdscdmaSignalRanges.validRscp(cellSignalStrengthTdscdma.getRscp()) != null) {
                                        ((PState) target).lTDSCDMA_RSRP = cellSignalStrengthTdscdma.getRscp();
                                    } else if (TdscdmaSignalRanges.validRscp(cellSignalStrengthTdscdma.getDbm()) != null) {
                                        ((PState) target).lTDSCDMA_RSRP = cellSignalStrengthTdscdma.getDbm();
                                    }

                                    if (TdscdmaSignalRanges.validLevel(cellSignalStrengthTdscdma.getLevel()) != null) {
                                        ((PState) target).lTDSCDMA_LEVEL = cellSignalStrengthTdscdma.getLevel();
                                    }

                                    tdscdmaFound = true;
                                }
                            } else if (next instanceof CellSignalStrengthGsm) {
                                if (!gsmFound) {
                                    CellSignalStrengthGsm cellSignalStrengthGsm = (CellSignalStrengthGsm) next;

                                    ((PState) target).lGSM_RSSI_RAW = cellSignalStrengthGsm.getDbm();
                                    ((PState) target).lGSM_BER_RAW = cellSignalStrengthGsm.getBitErrorRate();

                                    // The GSM RSSI follows the LTE pattern: dBm if valid,
                                    // otherwise ASU converted and revalidated, otherwise
                                    // MAX_VALUE.
                                    if (GsmSignalRanges.validRssi(cellSignalStrengthGsm.getDbm()) != null) {
                                        ((PState) target).lGSM_RSSI = cellSignalStrengthGsm.getDbm();
                                    } else {
                                        Integer asuToDbm = GsmSignalRanges.asuToDbm(cellSignalStrengthGsm.getAsuLevel());
                                        if (asuToDbm != null) {
                                            asuToDbm = GsmSignalRanges.validRssi(asuToDbm);
                                        }
                                        if (asuToDbm == null) {
                                            asuToDbm = Integer.MAX_VALUE;
                                        }
                                        ((PState) target).lGSM_RSSI = asuToDbm;
                                    }

                                    if (GsmSignalRanges.validBer(cellSignalStrengthGsm.getBitErrorRate()) != null) {
                                        ((PState) target).lGSM_BER = cellSignalStrengthGsm.getBitErrorRate();
                                    }

                                    if (GsmSignalRanges.validLevel(cellSignalStrengthGsm.getLevel()) != null) {
                                        ((PState) target).lGSM_LEVEL = cellSignalStrengthGsm.getLevel();
                                    }

                                    if (GsmSignalRanges.validTimingAdvance(cellSignalStrengthGsm.getTimingAdvance()) != null) {
                                        ((PState) target).lGSM_TIMING_ADVANCE = cellSignalStrengthGsm.getTimingAdvance();
                                    }

                                    gsmFound = true;
                                }
                            }
                        }
                        // Ends parsing here so that the pre-29 path cannot overwrite the
                        // per-technology results.
                        return;
                    }

                    // Before API 29, the GSM ASU value is converted to dBm once and reused below;
                    // a null conversion becomes MAX_VALUE.
                    Integer gsmRssi = GsmSignalRanges.asuToDbm(lSignalStrength.getGsmSignalStrength());
                    if (gsmRssi == null) {
                        gsmRssi = 0x7FFFFFFF;
                    }

                    // The stored tNetworkType picks the branch rather than the reading itself;
                    // when it is none of 2G, 3G or 4G, no signal field is set. For 2G, every
                    // filtered field gets MAX_VALUE when its value is out of range.
                    if (CommonUtils.is2GNetworkType(((PState) target).tNetworkType)) {
                        ((PState) target).lGSM_RSSI_RAW = gsmRssi;
                        ((PState) target).lGSM_BER_RAW = lSignalStrength.getGsmBitErrorRate();
                        ((PState) target).lGSM_RSSI = GsmSignalRanges.validRssi(gsmRssi) == null ? Integer.MAX_VALUE : gsmRssi;
                        ((PState) target).lGSM_BER = GsmSignalRanges.validBer(lSignalStrength.getGsmBitErrorRate()) == null ? Integer.MAX_VALUE : lSignalStrength.getGsmBitErrorRate();
                        ((PState) target).lCDMA_dBm = CdmaSignalRanges.validDbm(lSignalStrength.getCdmaDbm()) == null ? Integer.MAX_VALUE : lSignalStrength.getCdmaDbm();
                        ((PState) target).lCDMA_ECIO = CdmaSignalRanges.validEcio(lSignalStrength.getCdmaEcio()) == null ? Integer.MAX_VALUE : lSignalStrength.getCdmaEcio();
                    } else if (CommonUtils.is3GNetworkType(((PState) target).tNetworkType)) {
                        ((PState) target).lWCDMA_RSCP_RAW = gsmRssi;
                        // For 3G, the converted GSM value is recorded as WCDMA RSCP, always in raw
                        // form and in filtered form only when it is in range.
                        if (WcdmaSignalRanges.validRscp(gsmRssi) != null) {
                            ((PState) target).lWCDMA_RSCP = gsmRssi;
                        }
                    } else if (CommonUtils.is4GNetworkType(((PState) target).tNetworkType)) {
                        // LTE getters are hidden before API 29, so they are reached by reflection
                        try {
                            // Any failure, such as a missing method, reaches the Throwable catch
                            // and skips the remaining LTE fields.
                            int lteRsrp = (int) lSignalStrength.getClass().getMethod("getLteRsrp").invoke(lSignalStrength);
                            ((PState) target).lLTE_RSRP_RAW = lteRsrp;
                            if (LteSignalRanges.validRsrp(lteRsrp) != null) {
                                ((PState) target).lLTE_RSRP = lteRsrp;
                            }

                            int lteRsrq = (int) lSignalStrength.getClass().getMethod("getLteRsrq").invoke(lSignalStrength);
                            ((PState) target).lLTE_RSRQ_RAW = lteRsrq;
                            if (LteSignalRanges.validRsrq(lteRsrq) != null) {
                                ((PState) target).lLTE_RSRQ = lteRsrq;
                            }

                            // Divided by 10 before validation, as in the API 29 branch.
                            int lteRssnr = ((int) lSignalStrength.getClass().getMethod("getLteRssnr").invoke(lSignalStrength)) / 10;
                            if (LteSignalRanges.validRssnr(lteRssnr) != null) {
                                ((PState) target).lLTE_RSSNR = lteRssnr;
                            }

                            int lteCqi = (int) lSignalStrength.getClass().getMethod("getLteCqi").invoke(lSignalStrength);
                            if (LteSignalRanges.validCqi(lteCqi) != null) {
                                ((PState) target).lLTE_CQI = lteCqi;
                            }
                        } catch (Throwable th) {
                            EDebug.l(th);
                        }
                    }
                } catch (Exception e2) {
                    EDebug.l(e2);
                }
                return;
            case 4:
                CellInfoCollector cellInfoCollector = (CellInfoCollector) this.target;
                super.onSignalStrengthsChanged(lSignalStrength);
                try {
                    // Same scheme as kind 5, written into this collector's own stats and map.
                    cellInfoCollector.signalStrengthStats.insertSignalStrengthValue(lSignalStrength);
                    if (lSignalStrength != null && !CommonUtils.md5Hex(lSignalStrength.toString()).contentEquals(cellInfoCollector.signalStrengthHash)) {
                        cellInfoCollector.signalStrengths.put(Long.valueOf(System.currentTimeMillis()), lSignalStrength.toString());
                        cellInfoCollector.signalStrengthHash = CommonUtils.md5Hex(lSignalStrength.toString());
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            default:
                super.onSignalStrengthsChanged(lSignalStrength);
        }
    }

    /**
     * For kind 0, records the call state together with the time it changed.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (kind) {
            case 0:
                super.onCallStateChanged(state, incomingNumber);
                ((PState) target).callStateChangedTimestamp = System.currentTimeMillis();
                try {
                    ((PState) target).lCallState = state;
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            default:
                super.onCallStateChanged(state, incomingNumber);
        }
    }
    /**
     * Kind 2 is one-shot: it stores networkType in slot 0 of the holder's array and unregisters.
     * It then quits the current thread's looper when that thread is not the main one, which lets a
     * thread blocked in Looper.loop() return.
     */
    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        switch (kind) {
            case 2:
                TelephonyListenerHolder telephonyListenerHolder = (TelephonyListenerHolder) target;
                super.onDataConnectionStateChanged(state, networkType);
                try {
                    telephonyListenerHolder.networkType[0] = networkType;
                    // Unregisters right after the first event, so later data-connection changes
                    // are not recorded.
                    telephonyListenerHolder.telephonyManager.listen(this, 0);
                } catch (Exception e) {
                    EDebug.l(e);
                } finally {
                    // stop the helper thread's looper, never the main one
                    if (Looper.myLooper() != null && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        Looper.myLooper().quit();
                    }
                }
                return;
            default:
                super.onDataConnectionStateChanged(state, networkType);
        }
    }
    /**
     * Kind 1 stores the override network type, which needs API 30. Below 30, the slot keeps its
     * earlier value, but the listener still unregisters and the looper still quits. This branch
     * does not call the superclass.
     */
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        switch (kind) {
            case 1:
                TelephonyListenerHolder telephonyListenerHolder = (TelephonyListenerHolder) target;
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        telephonyListenerHolder.networkType[0] = telephonyDisplayInfo.getOverrideNetworkType();
                    }
                    telephonyListenerHolder.telephonyManager.listen(this, 0);
                } catch (Exception e) {
                    EDebug.l(e);
                } finally {
                    // stop the helper thread's looper, never the main one
                    if (Looper.myLooper() != null && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        Looper.myLooper().quit();
                    }
                }
                return;
            default:
                super.onDisplayInfoChanged(telephonyDisplayInfo);
        }
    }
    /**
     * For kind 0, records the data-connection state and its timestamp; the timestamp is written
     * even if the assignment fails.
     */
    @Override
    public void onDataConnectionStateChanged(int state) {
        switch (kind) {
            case 0:
                super.onDataConnectionStateChanged(state);
                ((PState) target).dataConnectionStateChangedTimestamp = System.currentTimeMillis();
                try {
                    ((PState) target).lDataConnection = state;
                } catch (Exception e) {
                    EDebug.l(e);
                }
                return;
            default:
                super.onDataConnectionStateChanged(state);
        }
    }

}
