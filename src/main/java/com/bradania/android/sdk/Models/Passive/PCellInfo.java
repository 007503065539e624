/*
 * Turns Android telephony CellInfo entries into per-cell records that gather repeated signal
 * readings and serialize them to JSON, with different fields for each radio technology.
 * getCellListSupportBGAndroid10 fetches the raw list, which is refreshed first on newer Android
 * versions when stale. getServingCellInfo and getNeighborCellInfoList split that list by
 * registration state and pass each chosen entry through fillPCellInfo, which sets identifiers and
 * appends one reading per measurement list. Integer.MAX_VALUE marks an unknown identifier, and
 * getJsonObject leaves out any field still holding it. getHash and isEqual compare records by
 * identity fields alone, so two records of the same cell with different readings are treated as
 * equal.
 */
package com.bradania.android.sdk.Models.Passive;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;

import com.bradania.android.sdk.Public.EDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.CdmaSignalRanges;
import unnamed.CommonUtils;
import unnamed.GsmSignalRanges;
import unnamed.LteSignalRanges;
import kotlin.collections.CollectionsKt;
import unnamed.NrSignalRanges;
import unnamed.TdscdmaSignalRanges;
import unnamed.WcdmaSignalRanges;

/**
 * Class which holds cell info and formats it as JSON (unique structure for each cell type present)
 */
public class PCellInfo {
    /**
     * Callback shape that takes a whole list of platform CellInfo objects at once.
     */
    public interface ICellListCallback {
        void onCellListUpdate(List<CellInfo> cellInfoList);
    }

    /**
     * Full form of the JSON: includes the vis counter and writes each measurement list as a
     * histogram rather than only its latest value.
     */
    public JSONObject getJsonObject() {
        return getJsonObject(false);
    }

    /**
     * Counter raised only by incrementVis. It starts at zero and appears in JSON only in the full,
     * non-single-parameter form.
     */
    private int vis;
    /**
     * Counter raised only by incrementConnected. It is written to JSON only when it is non-zero,
     * so a record never counted has no "connected" key.
     */
    private int connected;
    /**
     * Raw cell identity as reported by the platform. Integer.MAX_VALUE means unknown, and the JSON
     * also treats -1 as absent. For Wcdma, Lte and Nr records it is split into the derived id
     * fields below.
     */
    private long cellId;
    private int channelNumber;
    /**
     * Technology label set by fillPCellInfo ("Gsm", "Lte", "Wcdma", "Cdma", "Nr" or "Tdscdma").
     * The derived-id split and isValid both branch on it, and it is null until set.
     */
    private String type;
    /**
     * The int identifier fields from here to TdscdmaCpid use Integer.MAX_VALUE for unknown.
     * getJsonObject checks that marker before writing each one.
     */
    private int MNC;
    private int LAC;
    private int TAC;
    private int MCC;
    private int primaryServingConn;
    private int secondaryServingConn;
    /**
     * String forms of the country and network codes, filled only by the Nr and Tdscdma branches of
     * fillPCellInfo. Null means unset and keeps the key out of JSON.
     */
    private String MCCStr;
    private String MNCStr;
    private int NrPci;
    /**
     * Derived from cellId for Wcdma types: upper 16 bits of the low 32 become wcdmaRnc and the low
     * 16 bits become wcdmaCellId.
     */
    private long wcdmaCellId;
    private long wcdmaRnc;
    /**
     * Derived from cellId for Lte types: everything above the low 8 bits is lteENBId and the low 8
     * bits are lteSectorId.
     */
    private long lteENBId;
    private long lteSectorId;
    /**
     * Derived from cellId for Nr types: everything above the low 14 bits is nrENBId and the low 14
     * bits are nrCellId.
     */
    private long nrENBId;
    private long nrCellId;
    private int GSMBsic;
    private int LTEPci;
    private int CdmaNetworkId;
    private int CdmaSystemId;
    private int WcdmaPsc;
    private int TdscdmaCpid;
    /**
     * Band numbers, set only for Lte cells on Android R and later. The array reference is shared
     * by copy, not cloned, and it is not written to JSON.
     */
    public int[] bands;

    /**
     * Wall-clock time in milliseconds of the platform reading, computed by fillPCellInfo. It stays
     * null until fillPCellInfo runs.
     */
    public Long timeStamp;

    /**
     * Each measurement list from here down holds every reading appended in order, including
     * duplicates. The scalar getters return the last element, and getJsonObject either emits the
     * last element or a value-to-count histogram of the whole list.
     */
    private List<Integer> gsmRssi;
    private List<Integer> nrCsiRsrp;
    private List<Integer> nrSsRsrp;
    private List<Integer> tdscdmaRsrp;
    private List<Integer> tdscdmaLevel;
    private List<Integer> gsmBer;
    private List<Integer> gsmLevel;
    private List<Integer> gsmTimingAdvance;
    private List<Integer> cdmaDbm;
    private List<Integer> cdmaEcio;
    private List<Integer> evdoSnr;
    private List<Integer> cdmaLevel;
    private List<Integer> lteRsrp;
    private List<Integer> lteRsrq;
    private List<Integer> lteRssnr;
    private List<Integer> lteCqi;
    private List<Integer> lteRssi;
    private List<Integer> lteLevel;
    private List<Integer> lteTimingAdvance;
    private List<Integer> wcdmaRscp;
    private List<Integer> nrSsSinr;
    private List<Integer> nrSsRsrq;
    private List<Integer> nrCsiSinr;
    private List<Integer> nrCsiRsrq;
    private List<Integer> nrLevel;

    /**
     * Creates a record with unknown cellId, null type and unknown channel. Because type is null,
     * no derived ids are computed until getJsonObject runs after fillPCellInfo sets the type.
     */
    public PCellInfo() {
        this(Integer.MAX_VALUE, null, Integer.MAX_VALUE);
    }

    /**
     * @param cellId        CellId
     * @param type          Cellular type (e.g. Lte, Wcdma etc.)
     * @param channelNumber channel number
     */
    public PCellInfo(long cellId, String type, int channelNumber) {
        // Counters start at zero, which is also the value getJsonObject treats as "do not write".
        vis = 0;
        connected = 0;
        primaryServingConn = 0;
        secondaryServingConn = 0;
        this.cellId = cellId;
        // Every identifier starts at the unknown marker so a field that fillPCellInfo never sets
        // for this technology is left out of the JSON.
        TdscdmaCpid = Integer.MAX_VALUE;
        WcdmaPsc = Integer.MAX_VALUE;
        CdmaSystemId = Integer.MAX_VALUE;
        CdmaNetworkId = Integer.MAX_VALUE;
        LTEPci = Integer.MAX_VALUE;
        GSMBsic = Integer.MAX_VALUE;
        TAC = Integer.MAX_VALUE;
        LAC = Integer.MAX_VALUE;
        MNC = Integer.MAX_VALUE;
        MCC = Integer.MAX_VALUE;
        NrPci = Integer.MAX_VALUE;
        // Null here, rather than an empty string, is what keeps the string codes out of JSON.
        MCCStr = null;
        MNCStr = null;
        this.channelNumber = channelNumber;
        this.type = type;
        // Lists start empty rather than null, so put methods and copy can use them without null
        // checks.
        gsmRssi = new ArrayList<>();
        nrCellId = Integer.MAX_VALUE;
        nrENBId = Integer.MAX_VALUE;
        lteSectorId = Integer.MAX_VALUE;
        lteENBId = Integer.MAX_VALUE;
        wcdmaCellId = Integer.MAX_VALUE;
        wcdmaRnc = Integer.MAX_VALUE;
        // The type check uses contains, so any label that includes the technology word selects
        // that split. The branches are exclusive: at most one family of derived ids is filled, and
        // the others stay at the marker.
        if (type != null && type.contains("Wcdma")) {
            // Example: cellId 0x123456 (1193046) gives wcdmaRnc (0x123456 >> 16) & 0xFFFF = 0x12 =
            // 18 and wcdmaCellId 0x3456 = 13398. The unknown marker is passed through instead of
            // being split.
            wcdmaRnc = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ((cellId >> 16) & 0xFFFF);
            wcdmaCellId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0xFFFF);
        } else if (type != null && type.contains("Lte")) {
            // Example: cellId 0x1A2B3C (1715004) gives lteENBId 0x1A2B = 6699 and lteSectorId 0x3C
            // = 60.
            lteENBId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : cellId >> 8;
            lteSectorId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0xFF);
        } else if (type != null && type.contains("Nr")) {
            // Example: cellId 81935 = 5 * 16384 + 15 gives nrENBId 5 and nrCellId 15, since 0x3fff
            // keeps the low 14 bits.
            nrENBId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (cellId >> 14);
            nrCellId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0x3fff);
        }
        // The rest of the measurement lists start empty, like gsmRssi above.
        nrCsiRsrp = new ArrayList<>();
        nrSsRsrp = new ArrayList<>();
        tdscdmaRsrp = new ArrayList<>();
        tdscdmaLevel = new ArrayList<>();
        gsmBer = new ArrayList<>();
        gsmLevel = new ArrayList<>();
        gsmTimingAdvance = new ArrayList<>();
        cdmaDbm = new ArrayList<>();
        cdmaEcio = new ArrayList<>();
        evdoSnr = new ArrayList<>();
        cdmaLevel = new ArrayList<>();
        lteRsrp = new ArrayList<>();
        lteRsrq = new ArrayList<>();
        lteRssnr = new ArrayList<>();
        lteCqi = new ArrayList<>();
        lteRssi = new ArrayList<>();
        lteLevel = new ArrayList<>();
        lteTimingAdvance = new ArrayList<>();
        wcdmaRscp = new ArrayList<>();
        nrSsSinr = new ArrayList<>();
        nrSsRsrq = new ArrayList<>();
        nrCsiSinr = new ArrayList<>();
        nrCsiRsrq = new ArrayList<>();
        nrLevel = new ArrayList<>();
    }

    /**
     * Return this class as a JSONObject
     *
     * @return info about CellInfo
     */
    public JSONObject getJsonObject(boolean single_param) {
        // Recompute the derived ids from the current cellId
        if (type != null && type.contains("Wcdma")) {
            // The split is repeated here because records built with the default constructor get
            // cellId and type only later through setCellId and setType, so the constructor could
            // not derive them. Ids of a technology other than the current type keep whatever
            // values they already had.
            wcdmaRnc = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ((cellId >> 16) & 0xFFFF);
            wcdmaCellId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0xFFFF);
        } else if (type != null && type.contains("Lte")) {
            lteENBId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : cellId >> 8;
            lteSectorId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0xFF);
        } else if (type != null && type.contains("Nr")) {
            nrENBId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (cellId >> 14);
            nrCellId = cellId == Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) (cellId & 0x3fff);
        }

        // Every measurement list is first turned into a count map and then into JSON. Those JSON
        // objects serve both as the full-form values and, through their length, as the "list has
        // data" test used below.
        JSONObject resultJSONObject = new JSONObject();
        JSONObject gsmRssiJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(gsmRssi));
        JSONObject nrCsiRsrpJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrCsiRsrp));
        JSONObject nrSsRsrpJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrSsRsrp));
        JSONObject tdscdmaRsrpJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(tdscdmaRsrp));
        JSONObject tdscdmaLevelJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(tdscdmaLevel));
        JSONObject gsmBerJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(gsmBer));
        JSONObject gsmLevelJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(gsmLevel));
        JSONObject gsmTimingAdvanceJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(gsmTimingAdvance));
        JSONObject cdmaDbmJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(cdmaDbm));
        JSONObject cdmaEcioJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(cdmaEcio));
        JSONObject evdoSnrJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(evdoSnr));
        JSONObject cdmaLevelJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(cdmaLevel));
        JSONObject lteRsrpJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteRsrp));
        JSONObject lteRsrqJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteRsrq));
        JSONObject lteRssnrJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteRssnr));
        JSONObject lteCqiJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteCqi));
        JSONObject lteRssiJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteRssi));
        JSONObject lteLevelJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteLevel));
        JSONObject lteTimingAdvanceJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(lteTimingAdvance));
        JSONObject wcdmaRscpJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(wcdmaRscp));
        JSONObject nrSsSinrJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrSsSinr));
        JSONObject nrSsRsrqJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrSsRsrq));
        JSONObject nrCsiSinrJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrCsiSinr));
        JSONObject nrCsiRsrqJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrCsiRsrq));
        JSONObject nrLevelJSONObject = CommonUtils.sparseArrayToJson(convertListToSparseIntArray(nrLevel));

        // Any exception while filling is caught, so the caller receives whatever keys were added
        // before the failure rather than an error.
        try {
            // Both the unknown marker and -1 keep cellId out of the output.
            if (cellId != Integer.MAX_VALUE && cellId != -1) {
                resultJSONObject.put("cellId", cellId);
            }
            // The vis counter is left out of the single-parameter form.
            if (!single_param) {
                resultJSONObject.put("vis", vis);
            }

            resultJSONObject.put("type", type);
            // Each identifier key is written only when its field differs from the unknown marker,
            // so a Gsm record carries no Lte or Nr id keys unless those fields were set.
            if (wcdmaCellId != Integer.MAX_VALUE) {
                resultJSONObject.put("WcdmaCellId", wcdmaCellId);
            }
            if (wcdmaRnc != Integer.MAX_VALUE) {
                resultJSONObject.put("WcdmaRnc", wcdmaRnc);
            }
            if (lteSectorId != Integer.MAX_VALUE) {
                resultJSONObject.put("LteSectorId", lteSectorId);
            }
            if (lteENBId != Integer.MAX_VALUE) {
                resultJSONObject.put("LteENBId", lteENBId);
            }
            if (nrENBId != Integer.MAX_VALUE) {
                resultJSONObject.put("NrENBId", nrENBId);
            }
            if (nrCellId != Integer.MAX_VALUE) {
                resultJSONObject.put("NrCellId", nrCellId);
            }
            // The counters use zero, not the marker, as their "absent" value.
            if (connected != 0) {
                resultJSONObject.put("connected", connected);
            }
            if (GSMBsic != Integer.MAX_VALUE) {
                resultJSONObject.put("GsmBsic", GSMBsic);
            }
            if (LTEPci != Integer.MAX_VALUE) {
                resultJSONObject.put("LtePci", LTEPci);
            }
            if (CdmaNetworkId != Integer.MAX_VALUE) {
                resultJSONObject.put("CdmaNetworkId", CdmaNetworkId);
            }
            if (CdmaSystemId != Integer.MAX_VALUE) {
                resultJSONObject.put("CdmaSystemId", CdmaSystemId);
            }
            if (WcdmaPsc != Integer.MAX_VALUE) {
                resultJSONObject.put("WcdmaPsc", WcdmaPsc);
            }
            if (TdscdmaCpid != Integer.MAX_VALUE) {
                resultJSONObject.put("TdscdmaCpid", TdscdmaCpid);
            }
            // The channel number key is "chNum" even though the field is channelNumber, so JSON
            // readers must use that short name.
            if (channelNumber != Integer.MAX_VALUE) {
                resultJSONObject.put("chNum", channelNumber);
            }
            if (MCC != Integer.MAX_VALUE) {
                resultJSONObject.put("MCC", MCC);
            }
            if (MNC != Integer.MAX_VALUE) {
                resultJSONObject.put("MNC", MNC);
            }
            if (LAC != Integer.MAX_VALUE) {
                resultJSONObject.put("LAC", LAC);
            }
            if (TAC != Integer.MAX_VALUE) {
                resultJSONObject.put("TAC", TAC);
            }
            // The string codes are tested against null rather than the integer marker.
            if (MCCStr != null) {
                resultJSONObject.put("MCCStr", MCCStr);
            }
            if (MNCStr != null) {
                resultJSONObject.put("MNCStr", MNCStr);
            }
            if (NrPci != Integer.MAX_VALUE) {
                resultJSONObject.put("NrPci", NrPci);
            }
            // Serving-connection counters follow the same zero-means-absent rule as connected.
            if(primaryServingConn != 0){
                resultJSONObject.put("primaryServingConn", primaryServingConn);
            }
            if(secondaryServingConn != 0){
                resultJSONObject.put("secondaryServingConn", secondaryServingConn);
            }
            // Each measurement block has the same shape: skipped when the converted JSON is empty,
            // otherwise the last appended raw value in single-parameter mode or the full histogram
            // object. Example: gsmRssi [-90, -90, -85] writes -85 in single mode, or the JSON form
            // of {-90: 2, -85: 1} in full mode.
            if (gsmRssiJSONObject.length() > 0) {
                // The last element is read from the list itself, so it is the most recent put, not
                // the most frequent value.
                if (single_param) {
                    resultJSONObject.put("GsmRssi", gsmRssi.get(gsmRssi.size() - 1));
                } else {
                    resultJSONObject.put("GsmRssi", gsmRssiJSONObject);
                }
            }
            if (tdscdmaRsrpJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("TdscdmaRsrp", tdscdmaRsrp.get(tdscdmaRsrp.size() - 1));
                } else {
                    resultJSONObject.put("TdscdmaRsrp", tdscdmaRsrpJSONObject);
                }
            }
            if (tdscdmaLevelJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("TdscdmaLevel", tdscdmaLevel.get(tdscdmaLevel.size() - 1));
                } else {
                    resultJSONObject.put("TdscdmaLevel", tdscdmaLevelJSONObject);
                }
            }
            if (gsmBerJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("GsmBer", gsmBer.get(gsmBer.size() - 1));
                } else {
                    resultJSONObject.put("GsmBer", gsmBerJSONObject);
                }
            }
            if (gsmLevelJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("GsmLevel", gsmLevel.get(gsmLevel.size() - 1));
                } else {
                    resultJSONObject.put("GsmLevel", gsmLevelJSONObject);
                }
            }
            if (gsmTimingAdvanceJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("GsmTimingAdvance", gsmTimingAdvance.get(gsmTimingAdvance.size() - 1));
                } else {
                    resultJSONObject.put("GsmTimingAdvance", gsmTimingAdvanceJSONObject);
                }
            }
            if (cdmaDbmJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("CdmaDbm", cdmaDbm.get(cdmaDbm.size() - 1));
                } else {
                    resultJSONObject.put("CdmaDbm", cdmaDbmJSONObject);
                }
            }


            if (cdmaEcioJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("CdmaEcio", cdmaEcio.get(cdmaEcio.size() - 1));
                } else {
                    resultJSONObject.put("CdmaEcio", cdmaEcioJSONObject);
                }
            }
            if (evdoSnrJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("EvdoSnr", evdoSnr.get(evdoSnr.size() - 1));
                } else {
                    resultJSONObject.put("EvdoSnr", evdoSnrJSONObject);
                }
            }

            if (cdmaLevelJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("CdmaLevel", cdmaLevel.get(cdmaLevel.size() - 1));
                } else {
                    resultJSONObject.put("CdmaLevel", cdmaLevelJSONObject);
                }
            }
            // Lte blocks follow the same rule. The key names are capitalized technology plus
            // metric, which differ from the lower-case field names.
            if (lteRsrpJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteRsrp", lteRsrp.get(lteRsrp.size() - 1));
                } else {
                    resultJSONObject.put("LteRsrp", lteRsrpJSONObject);
                }
            }
            if (lteRsrqJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteRsrq", lteRsrq.get(lteRsrq.size() - 1));
                } else {
                    resultJSONObject.put("LteRsrq", lteRsrqJSONObject);
                }
            }
            if (lteRssnrJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteRssnr", lteRssnr.get(lteRssnr.size() - 1));
                } else {
                    resultJSONObject.put("LteRssnr", lteRssnrJSONObject);
                }
            }
            if (lteCqiJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteCqi", lteCqi.get(lteCqi.size() - 1));
                } else {
                    resultJSONObject.put("LteCqi", lteCqiJSONObject);
                }
            }
            if (lteRssiJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteRssi", lteRssi.get(lteRssi.size() - 1));
                } else {
                    resultJSONObject.put("LteRssi", lteRssiJSONObject);
                }
            }
            if (lteLevelJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteLevel", lteLevel.get(lteLevel.size() - 1));
                } else {
                    resultJSONObject.put("LteLevel", lteLevelJSONObject);
                }
            }
            if (lteTimingAdvanceJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("LteTimingAdvance", lteTimingAdvance.get(lteTimingAdvance.size() - 1));
                } else {
                    resultJSONObject.put("LteTimingAdvance", lteTimingAdvanceJSONObject);
                }
            }
            if (wcdmaRscpJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("WcdmaRscp", wcdmaRscp.get(wcdmaRscp.size() - 1));
                } else {
                    resultJSONObject.put("WcdmaRscp", wcdmaRscpJSONObject);
                }
            }
            if (nrSsSinrJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrSsSinr", nrSsSinr.get(nrSsSinr.size() - 1));
                } else {
                    resultJSONObject.put("NrSsSinr", nrSsSinrJSONObject);
                }
            }
            if (nrSsRsrqJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrSsRsrq", nrSsRsrq.get(nrSsRsrq.size() - 1));
                } else {
                    resultJSONObject.put("NrSsRsrq", nrSsRsrqJSONObject);
                }
            }
            if (nrCsiSinrJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrCsiSinr", nrCsiSinr.get(nrCsiSinr.size() - 1));
                } else {
                    resultJSONObject.put("NrCsiSinr", nrCsiSinrJSONObject);
                }
            }
            if (nrCsiRsrqJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrCsiRsrq", nrCsiRsrq.get(nrCsiRsrq.size() - 1));
                } else {
                    resultJSONObject.put("NrCsiRsrq", nrCsiRsrqJSONObject);
                }
            }
            if (nrLevelJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrLevel", nrLevel.get(nrLevel.size() - 1));
                } else {
                    resultJSONObject.put("NrLevel", nrLevelJSONObject);
                }
            }
            if (nrCsiRsrpJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrCsiRsrp", nrCsiRsrp.get(nrCsiRsrp.size() - 1));
                } else {
                    resultJSONObject.put("NrCsiRsrp", nrCsiRsrpJSONObject);
                }
            }
            if (nrSsRsrpJSONObject.length() > 0) {
                if (single_param) {
                    resultJSONObject.put("NrSsRsrp", nrSsRsrp.get(nrSsRsrp.size() - 1));
                } else {
                    resultJSONObject.put("NrSsRsrp", nrSsRsrpJSONObject);
                }
            }

        } catch (Exception exception) {
            EDebug.l(exception);
        }

        // Always returns a JSONObject, possibly empty or partly filled, never null.
        return resultJSONObject;
    }

    /**
     * Builds a histogram: each distinct value becomes a key whose stored value is how often it
     * appears. Integer.MAX_VALUE is only the "no entry yet" default on lookup; stored counts start
     * at 1. Example: [2, 3, 3] gives {2: 1, 3: 2}.
     */
    private SparseIntArray convertListToSparseIntArray(List<Integer> list) {
        SparseIntArray result = new SparseIntArray();
        // A null list yields an empty map, which getJsonObject treats as "no data".
        if (list == null) {
            return result;
        }
        try {
            // Any exception in the loop is caught and the counts gathered so far are returned.
            for (Integer value : list) {
                // Looks up the current count for this value, using Integer.MAX_VALUE to detect a
                // value not seen before.
                int currentValue = result.get(value, Integer.MAX_VALUE);
                if (currentValue == Integer.MAX_VALUE) {
                    result.put(value, 1);
                } else {
                    result.put(value, currentValue + 1);
                }
            }
        } catch (Exception exception) {
            EDebug.l(exception);
        }
        return result;
    }


    /**
     * Get copy of this object
     *
     * @return copy of this object
     */
    public static PCellInfo copy(PCellInfo in) {
        // Null input gives null output rather than an empty record.
        if (in == null) {
            return null;
        }
        // Going through the constructor derives the Lte, Nr and Wcdma split ids from the source's
        // cellId and type. That is why lteENBId, lteSectorId, nrENBId and nrCellId are not
        // assigned below.
        PCellInfo out = new PCellInfo(in.cellId, in.type, in.channelNumber);
        out.timeStamp = in.timeStamp;
        out.vis = in.vis;
        out.connected = in.connected;
        out.cellId = in.cellId;
        out.channelNumber = in.channelNumber;
        out.type = in.type;
        out.MCC = in.MCC;
        out.MNC = in.MNC;
        out.LAC = in.LAC;
        out.primaryServingConn = in.primaryServingConn;
        out.secondaryServingConn = in.secondaryServingConn;
        out.TAC = in.TAC;
        out.MCCStr = in.MCCStr;
        out.MNCStr = in.MNCStr;
        out.NrPci = in.NrPci;
        // Each list is copied into a new ArrayList, so appending readings to the copy leaves the
        // source's lists unchanged.
        out.gsmRssi = new ArrayList<>(in.gsmRssi);
        out.tdscdmaRsrp = new ArrayList<>(in.tdscdmaRsrp);
        out.tdscdmaLevel = new ArrayList<>(in.tdscdmaLevel);
        out.gsmBer = new ArrayList<>(in.gsmBer);
        out.gsmLevel = new ArrayList<>(in.gsmLevel);
        out.gsmTimingAdvance = new ArrayList<>(in.gsmTimingAdvance);
        out.cdmaDbm = new ArrayList<>(in.cdmaDbm);
        out.cdmaEcio = new ArrayList<>(in.cdmaEcio);
        out.evdoSnr = new ArrayList<>(in.evdoSnr);
        out.cdmaLevel = new ArrayList<>(in.cdmaLevel);
        out.lteRsrp = new ArrayList<>(in.lteRsrp);
        out.lteRsrq = new ArrayList<>(in.lteRsrq);
        out.lteRssnr = new ArrayList<>(in.lteRssnr);
        out.lteCqi = new ArrayList<>(in.lteCqi);
        out.lteRssi = new ArrayList<>(in.lteRssi);
        out.lteLevel = new ArrayList<>(in.lteLevel);
        out.lteTimingAdvance = new ArrayList<>(in.lteTimingAdvance);
        out.wcdmaRscp = new ArrayList<>(in.wcdmaRscp);
        out.nrSsSinr = new ArrayList<>(in.nrSsSinr);
        out.nrSsRsrq = new ArrayList<>(in.nrSsRsrq);
        out.nrCsiSinr = new ArrayList<>(in.nrCsiSinr);
        out.nrCsiRsrq = new ArrayList<>(in.nrCsiRsrq);
        out.nrLevel = new ArrayList<>(in.nrLevel);
        out.nrCsiRsrp = new ArrayList<>(in.nrCsiRsrp);
        out.nrSsRsrp = new ArrayList<>(in.nrSsRsrp);
        out.wcdmaCellId = in.wcdmaCellId;
        out.wcdmaRnc = in.wcdmaRnc;
        out.GSMBsic = in.GSMBsic;
        out.LTEPci = in.LTEPci;
        out.CdmaNetworkId = in.CdmaNetworkId;
        out.CdmaSystemId = in.CdmaSystemId;
        out.WcdmaPsc = in.WcdmaPsc;
        out.TdscdmaCpid = in.TdscdmaCpid;
        // Only the array reference is copied, so both records share the same bands array.
        out.bands = in.bands;
        return out;
    }

    /**
     * Return dummy object of this class
     *
     * @return dummy object
     */
    public static PCellInfo getDummyObject() {
        // Builds a sample record with fixed values and two readings in every list, so every JSON
        // key is produced.
        PCellInfo pCellInfo = new PCellInfo();
        pCellInfo.vis = 2;
        pCellInfo.connected = 2;
        // With type "Lte" and cellId 111, getJsonObject recomputes lteENBId as 111 >> 8 = 0 and
        // lteSectorId as 111 & 0xFF = 111, replacing the 12 set below. The Wcdma and Nr ids keep
        // 12.
        pCellInfo.cellId = 111;
        pCellInfo.channelNumber = 222;
        pCellInfo.type = "Lte";
        pCellInfo.MCC = 12;
        pCellInfo.MNC = 12;
        pCellInfo.LAC = 12;
        pCellInfo.primaryServingConn = 22;
        pCellInfo.secondaryServingConn = 22;
        pCellInfo.TAC = 22;
        pCellInfo.MCCStr = "11";
        pCellInfo.MNCStr = "22";
        pCellInfo.NrPci = 123;
        pCellInfo.wcdmaRnc = 12;
        pCellInfo.wcdmaCellId = 12;
        pCellInfo.lteENBId = 12;
        pCellInfo.lteSectorId = 12;
        pCellInfo.nrENBId = 12;
        pCellInfo.nrCellId = 12;
        pCellInfo.GSMBsic = 12;
        pCellInfo.LTEPci = 12;
        pCellInfo.CdmaNetworkId = 12;
        pCellInfo.CdmaSystemId = 12;
        pCellInfo.WcdmaPsc = 12;
        pCellInfo.TdscdmaCpid = 12;

        // Each list gets 2 then 3, so single-parameter JSON shows 3 and full JSON shows the
        // histogram {2: 1, 3: 1}.
        pCellInfo.gsmRssi.add(2);
        pCellInfo.gsmRssi.add(3);
        pCellInfo.tdscdmaRsrp.add(2);
        pCellInfo.tdscdmaRsrp.add(3);
        pCellInfo.tdscdmaLevel.add(2);
        pCellInfo.tdscdmaLevel.add(3);
        pCellInfo.gsmBer.add(2);
        pCellInfo.gsmBer.add(3);
        pCellInfo.gsmLevel.add(2);
        pCellInfo.gsmLevel.add(3);
        pCellInfo.gsmTimingAdvance.add(2);
        pCellInfo.gsmTimingAdvance.add(3);
        pCellInfo.cdmaDbm.add(2);
        pCellInfo.cdmaDbm.add(3);
        pCellInfo.cdmaEcio.add(2);
        pCellInfo.cdmaEcio.add(3);
        pCellInfo.evdoSnr.add(2);
        pCellInfo.evdoSnr.add(3);
        pCellInfo.cdmaLevel.add(2);
        pCellInfo.cdmaLevel.add(3);
        pCellInfo.lteRsrp.add(2);
        pCellInfo.lteRsrp.add(3);
        pCellInfo.lteRsrq.add(2);
        pCellInfo.lteRsrq.add(3);
        pCellInfo.lteRssnr.add(2);
        pCellInfo.lteRssnr.add(3);
        pCellInfo.lteCqi.add(2);
        pCellInfo.lteCqi.add(3);
        pCellInfo.lteRssi.add(2);
        pCellInfo.lteRssi.add(3);
        pCellInfo.lteLevel.add(2);
        pCellInfo.lteLevel.add(3);
        pCellInfo.lteTimingAdvance.add(2);
        pCellInfo.lteTimingAdvance.add(3);
        pCellInfo.wcdmaRscp.add(2);
        pCellInfo.wcdmaRscp.add(3);
        pCellInfo.nrSsRsrq.add(2);
        pCellInfo.nrSsRsrq.add(3);
        pCellInfo.nrCsiSinr.add(2);
        pCellInfo.nrCsiSinr.add(3);
        pCellInfo.nrCsiRsrq.add(2);
        pCellInfo.nrCsiRsrq.add(3);
        pCellInfo.nrLevel.add(2);
        pCellInfo.nrLevel.add(3);
        pCellInfo.nrCsiRsrp.add(2);
        pCellInfo.nrCsiRsrp.add(3);
        pCellInfo.nrSsRsrp.add(2);
        pCellInfo.nrSsRsrp.add(3);
        pCellInfo.nrSsSinr.add(2);
        pCellInfo.nrSsSinr.add(3);
        return pCellInfo;
    }

    /**
     * Get list of neighbor cells (not registered)
     *
     * @param cellInfoList list of available cells
     * @return list of neighbor cells (not registered) or null if the given list is null or empty
     */
    public static List<PCellInfo> getNeighborCellInfoList(List<CellInfo> cellInfoList) {
        // Returns null for a null or empty input. Otherwise it returns a list of records, one per
        // unregistered entry, which may be empty. If an exception occurs it returns the records
        // built so far.
        ArrayList<PCellInfo> result = new ArrayList<>();
        if (cellInfoList == null) {
            return null;
        }
        try {
            // The loop runs over a copy, so changes the caller makes to its list during the loop
            // do not affect it.
            cellInfoList = new ArrayList<>(cellInfoList);
            if (cellInfoList.isEmpty()) {
                return null;
            }
            for (CellInfo cellInfo : cellInfoList) {
                // Registered entries are excluded here; getServingCellInfo handles those.
                if (!cellInfo.isRegistered()) {
                    // Each neighbor gets a fresh record with unknown ids and null type, which
                    // fillPCellInfo then fills.
                    PCellInfo pCellInfo = new PCellInfo(Integer.MAX_VALUE, null, Integer.MAX_VALUE);
                    fillPCellInfo(cellInfo, pCellInfo);
                    result.add(pCellInfo);
                }
            }
        } catch (Exception exception) {
            EDebug.l(exception);
        }
        return result;
    }

    /**
     * Get serving cells
     *
     * @param cellInfoList list of available cells
     * @return serving cell
     */
    public static PCellInfo getServingCellInfo(List<CellInfo> cellInfoList) {
        // Only the first registered entry in list order is used, even when several are registered.
        // Null is returned for null or empty input, for no registered entry, or for an exception.
        PCellInfo servingCell = new PCellInfo();
        if (cellInfoList == null) {
            return null;
        }
        try {
            // Works on a copy, as the neighbor method does, so the caller's list is not iterated
            // directly.
            cellInfoList = new ArrayList<>(cellInfoList);
            if (cellInfoList.isEmpty()) {
                return null;
            }
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo.isRegistered()) {
                    fillPCellInfo(cellInfo, servingCell);
                    // Stops at the first registered entry, so later registered cells never
                    // overwrite the result.
                    break;
                }
            }
            // If no registered entry was found, the record keeps both markers and null is
            // returned. A filled record whose platform reported unknown channel and cell id is
            // also rejected here.
            if (servingCell.getChannelNumber() == Integer.MAX_VALUE && servingCell.getCellId() == Integer.MAX_VALUE) {
                return null;
            }
            return servingCell;
        } catch (Exception exception) {
            EDebug.l(exception);
        }
        return null;
    }

    /**
     * Plain setters: the value is stored as given, and passing Integer.MAX_VALUE marks the field
     * unknown so getJsonObject drops it.
     */
    public void setGSMBsic(int GSMBsic) {
        this.GSMBsic = GSMBsic;
    }

    public void setLTEPci(int LTEPci) {
        this.LTEPci = LTEPci;
    }

    public void setCdmaNetworkId(int cdmaNetworkId) {
        CdmaNetworkId = cdmaNetworkId;
    }

    public void setCdmaSystemId(int cdmaSystemId) {
        CdmaSystemId = cdmaSystemId;
    }

    public void setWcdmaPsc(int wcdmaPsc) {
        WcdmaPsc = wcdmaPsc;
    }

    public void setTdscdmaCpid(int tdscdmaCpid) {
        TdscdmaCpid = tdscdmaCpid;
    }

    public void setMCCStr(String mCCStr) {
        MCCStr = mCCStr;
    }

    public void setMNCStr(String mNCStr) {
        MNCStr = mNCStr;
    }

    public void setNrPci(int nrPci) {
        NrPci = nrPci;
    }

    /**
     * The put methods append one reading to the matching list. Repeated calls build the history
     * that getJsonObject turns into counts.
     */
    public void putNrCsiRsrp(int value) {
        nrCsiRsrp.add(value);
    }

    public void putTdscdmaRsrp(int value) {
        tdscdmaRsrp.add(value);
    }

    public void putTdscdmaLevel(int value) {
        tdscdmaLevel.add(value);
    }

    public void putGsmBer(int value) {
        gsmBer.add(value);
    }

    public void putGsmLevel(int value) {
        gsmLevel.add(value);
    }

    public void putGsmTimingAdvance(int value) {
        gsmTimingAdvance.add(value);
    }

    public void putCdmaDbm(int value) {
        cdmaDbm.add(value);
    }

    public void putCdmaEcio(int value) {
        cdmaEcio.add(value);
    }

    public void putEvdoSnr(int value) {
        evdoSnr.add(value);
    }

    public void putCdmaLevel(int value) {
        cdmaLevel.add(value);
    }

    public void putLteRsrp(int value) {
        lteRsrp.add(value);
    }

    public void putLteRsrq(int value) {
        lteRsrq.add(value);
    }

    public void putLteRssnr(int value) {
        lteRssnr.add(value);
    }

    public void putLteCqi(int value) {
        lteCqi.add(value);
    }

    public void putLteRssi(int value) {
        lteRssi.add(value);
    }

    public void putLteLevel(int value) {
        lteLevel.add(value);
    }

    public void putLteTimingAdvance(int value) {
        lteTimingAdvance.add(value);
    }

    public void putWcdmaRscp(int value) {
        wcdmaRscp.add(value);
    }

    public void putNrSsSinr(int value) {
        nrSsSinr.add(value);
    }

    public void putNrSsRsrq(int value) {
        nrSsRsrq.add(value);
    }

    public void putNrCsiSinr(int value) {
        nrCsiSinr.add(value);
    }

    public void putNrCsiRsrq(int value) {
        nrCsiRsrq.add(value);
    }

    public void putNrLevel(int value) {
        nrLevel.add(value);
    }

    public void putGsmRssi(int value) {
        gsmRssi.add(value);
    }

    public void putNrSsRsrp(int value) {
        nrSsRsrp.add(value);
    }

    /**
     * Returns the stored value, which is Integer.MAX_VALUE when unknown.
     */
    public int getTAC() {
        return TAC;
    }

    public int getMNC() {
        return MNC;
    }

    public int getMCC() {
        return MCC;
    }

    public int getLAC() {
        return LAC;
    }

    /**
     * Changing the type after construction changes which derived ids getJsonObject recomputes on
     * its next call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setMNC(int MNC) {
        this.MNC = MNC;
    }

    public void setLAC(int LAC) {
        this.LAC = LAC;
    }

    public void setMCC(int MCC) {
        this.MCC = MCC;
    }

    public void setTAC(int TAC) {
        this.TAC = TAC;
    }

    public String getMCCStr() {
        return MCCStr;
    }

    public String getMNCStr() {
        return MNCStr;
    }

    /**
     * Only the raw id is stored; the derived split ids update on the next getJsonObject call, not
     * here.
     */
    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    /**
     * Get CellId
     *
     * @return CellId, or Integer.MAX_VALUE if not available
     */
    public long getCellId() {
        // Returns the raw id; Integer.MAX_VALUE means it was never set.
        return cellId;
    }

    /**
     * Get channel number
     *
     * @return channel number, or Integer.MAX_VALUE if not available
     */
    public int getChannelNumber() {
        return channelNumber;
    }

    /**
     * Get Signal Strength
     *
     * @return Signal Strength, or null if not available
     */
    public Integer getGsmRssi() {
        // The scalar getters return the most recently appended reading, or null when the list is
        // empty.
        if (gsmRssi == null || gsmRssi.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(gsmRssi);
    }

    /**
     * The List getters return the record's own list, not a copy, so adding to it changes this
     * record and its JSON.
     */
    public List<Integer> getGsmRssiList() {
        return gsmRssi;
    }

    public Integer getNrCsiRsrp() {
        if (nrCsiRsrp == null || nrCsiRsrp.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrCsiRsrp);
    }

    public List<Integer> getNrCsiRsrpList() {
        return nrCsiRsrp;
    }

    public Integer getNrSsRsrp() {
        if (nrSsRsrp == null || nrSsRsrp.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrSsRsrp);
    }

    public List<Integer> getNrSsRsrpList() {
        return nrSsRsrp;
    }

    /**
     * The Lte physical id is preferred when known. Otherwise the Nr one is returned, which is
     * Integer.MAX_VALUE when neither is set, never null.
     */
    public Integer getPCI() {
        if (LTEPci != Integer.MAX_VALUE) {
            return LTEPci;
        }
        return NrPci;
    }

    public Integer getTdscdmaRsrp() {
        if (tdscdmaRsrp == null || tdscdmaRsrp.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(tdscdmaRsrp);
    }

    public List<Integer> getTdscdmaRsrpList() {
        return tdscdmaRsrp;
    }

    public Integer getTdscdmaLevel() {
        if (tdscdmaLevel == null || tdscdmaLevel.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(tdscdmaLevel);
    }

    public List<Integer> getTdscdmaLevelList() {
        return tdscdmaLevel;
    }

    public Integer getGsmBer() {
        if (gsmBer == null || gsmBer.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(gsmBer);
    }

    public List<Integer> getGsmBerList() {
        return gsmBer;
    }

    public Integer getGsmLevel() {
        if (gsmLevel == null || gsmLevel.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(gsmLevel);
    }

    public List<Integer> getGsmLevelList() {
        return gsmLevel;
    }

    public Integer getGsmTimingAdvance() {
        if (gsmTimingAdvance == null || gsmTimingAdvance.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(gsmTimingAdvance);
    }

    public List<Integer> getGsmTimingAdvanceList() {
        return gsmTimingAdvance;
    }

    public Integer getCdmaDbm() {
        if (cdmaDbm == null || cdmaDbm.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(cdmaDbm);
    }

    public List<Integer> getCdmaDbmList() {
        return cdmaDbm;
    }

    public Integer getCdmaEcio() {
        if (cdmaEcio == null || cdmaEcio.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(cdmaEcio);
    }

    public List<Integer> getCdmaEcioList() {
        return cdmaEcio;
    }

    public Integer getEvdoSnr() {
        if (evdoSnr == null || evdoSnr.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(evdoSnr);
    }

    public List<Integer> getEvdoSnrList() {
        return evdoSnr;
    }

    public Integer getCdmaLevel() {
        if (cdmaLevel == null || cdmaLevel.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(cdmaLevel);
    }

    public List<Integer> getCdmaLevelList() {
        return cdmaLevel;
    }

    public Integer getLteRsrp() {
        if (lteRsrp == null || lteRsrp.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteRsrp);
    }

    public List<Integer> getLteRsrpList() {
        return lteRsrp;
    }

    public Integer getLteRsrq() {
        if (lteRsrq == null || lteRsrq.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteRsrq);
    }

    public List<Integer> getLteRsrqList() {
        return this.lteRsrq;
    }

    public Integer getLteRssnr() {
        if (lteRssnr == null || lteRssnr.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteRssnr);
    }

    public List<Integer> getLteRssnrList() {
        return lteRssnr;
    }

    public Integer getLteCqi() {
        if (lteCqi == null || lteCqi.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteCqi);
    }

    public List<Integer> getLteCqiList() {
        return lteCqi;
    }

    public Integer getLteRssi() {
        if (lteRssi == null || lteRssi.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteRssi);
    }

    public List<Integer> getLteRssiList() {
        return lteRssi;
    }

    public Integer getLteLevel() {
        if (lteLevel == null || lteLevel.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteLevel);
    }

    public List<Integer> getLteLevelList() {
        return lteLevel;
    }

    public Integer getLteTimingAdvance() {
        if (lteTimingAdvance == null || lteTimingAdvance.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(lteTimingAdvance);
    }

    public List<Integer> getLteTimingAdvanceList() {
        return lteTimingAdvance;
    }

    public Integer getWcdmaRscp() {
        if (wcdmaRscp == null || wcdmaRscp.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(wcdmaRscp);
    }

    public List<Integer> getWcdmaRscpList() {
        return wcdmaRscp;
    }

    public Integer getNrSsSinr() {
        if (nrSsSinr == null || nrSsSinr.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrSsSinr);
    }

    public List<Integer> getNrSsSinrList() {
        return nrSsSinr;
    }

    public Integer getNrSsRsrq() {
        if (nrSsRsrq == null || nrSsRsrq.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrSsRsrq);
    }

    public List<Integer> getNrSsRsrqList() {
        return nrSsRsrq;
    }

    public Integer getNrCsiSinr() {
        if (nrCsiSinr == null || nrCsiSinr.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrCsiSinr);
    }

    public List<Integer> getNrCsiSinrList() {
        return nrCsiSinr;
    }

    public Integer getNrCsiRsrq() {
        if (nrCsiRsrq == null || nrCsiRsrq.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrCsiRsrq);
    }

    public List<Integer> getNrCsiRsrqList() {
        return nrCsiRsrq;
    }

    public Integer getNrLevel() {
        if (nrLevel == null || nrLevel.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(nrLevel);
    }

    public List<Integer> getNrLevelList() {
        return nrLevel;
    }

    public String getType() {
        return type;
    }

    public int getConnected() {
        return connected;
    }

    /**
     * See if this object is the same as comparer object
     *
     * @return true if it's the same object
     */
    public boolean isEqual(PCellInfo comparer) {
        // Equality is decided by matching hashes of the identity string, so comparer must be
        // non-null and measurement readings play no part.
        return getHash().contentEquals(comparer.getHash());
    }

    public String getHash() {
        // The key joins cellId, channel, type and the per-technology physical ids with dashes,
        // passed to CommonUtils.md5Hex. Counters, codes and readings are excluded, so two
        // snapshots of one cell with different signal values produce the same hash.
        return CommonUtils.md5Hex(cellId + "-" + channelNumber + "-" + type + "-" + TdscdmaCpid + "-" + NrPci + "-" + GSMBsic + "-" + LTEPci + "-" + WcdmaPsc);
    }

    public boolean isValid() {
        // A known cellId is enough on its own. Otherwise a technology-specific id must be known,
        // and type must then be non-null because contentEquals is called on it.
        if (cellId != Integer.MAX_VALUE) {
            return true;
        }
        // Without a cellId, a Gsm record counts as valid when any of these three ids is set.
        // Wcdma, Tdscdma and Lte each check their own id, and any other type returns false.
        if (type.contentEquals("Gsm") && (GSMBsic != Integer.MAX_VALUE || CdmaNetworkId != Integer.MAX_VALUE || CdmaSystemId != Integer.MAX_VALUE)) {
            return true;
        }
        if (type.contentEquals("Wcdma") && WcdmaPsc != Integer.MAX_VALUE) {
            return true;
        }
        if (type.contentEquals("Tdscdma") && TdscdmaCpid != Integer.MAX_VALUE) {
            return true;
        }
        return type.contentEquals("Lte") && LTEPci != Integer.MAX_VALUE;
    }

    /**
     * Fill a PCellInfo object with the data of a CellInfo object
     *
     * @param cellInfo source cell
     * @param result   object to fill
     */
    public static void fillPCellInfo(CellInfo cellInfo, PCellInfo result) {
        // CellInfo.getTimeStamp is nanoseconds on the elapsed-realtime clock, so subtracting it
        // from elapsedRealtimeNanos gives the reading's age in milliseconds. Example: now
        // 5,000,000,000 ns and reading 4,200,000,000 ns gives 800 ms.
        long timeDifferenceMs =
                (SystemClock.elapsedRealtimeNanos() - cellInfo.getTimeStamp()) / 1_000_000L;
        // The age is turned into wall-clock time. Continuing the example, a current time of
        // 1,000,000 ms gives a timestamp of 999,200.
        long timestampMs = System.currentTimeMillis() - timeDifferenceMs;
        result.timeStamp = timestampMs;

        // Dispatch is by concrete CellInfo subclass. An entry matching no branch, or an Nr entry
        // whose identity is not CellIdentityNr, gets only the timestamp.
        if (cellInfo instanceof CellInfoGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            // The SDK level gates the bit error rate call, which the platform provides only from
            // Android Q.
            int sdkVersion = Build.VERSION.SDK_INT;
            result.setChannelNumber(cellIdentityGsm.getArfcn());
            result.setGSMBsic(cellIdentityGsm.getBsic());
            CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
            result.setLAC(cellIdentityGsm.getLac());
            result.setMCC(cellIdentityGsm.getMcc());
            result.setMNC(cellIdentityGsm.getMnc());
            result.setType("Gsm");
            result.setCellId(cellIdentityGsm.getCid());
            // The dBm reading is preferred. When GsmSignalRanges rejects it, a value derived from
            // the ASU level is used instead, and if both are rejected no RSSI is appended.
            if (GsmSignalRanges.validRssi(cellSignalStrengthGsm.getDbm()) != null) {
                result.putGsmRssi(cellSignalStrengthGsm.getDbm());
            } else if (GsmSignalRanges.rssiFromAsu(cellSignalStrengthGsm.getAsuLevel()) != null) {
                result.putGsmRssi(GsmSignalRanges.rssiFromAsu(cellSignalStrengthGsm.getAsuLevel()));
            }
            // On older versions the bit error rate list stays empty.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                if (GsmSignalRanges.validBitErrorRate(cellSignalStrengthGsm.getBitErrorRate()) != null) {
                    result.putGsmBer(cellSignalStrengthGsm.getBitErrorRate());
                }
            }
            // Each remaining reading is appended only when the matching range helper returns
            // non-null, so lists never hold readings the helper rejected.
            if (GsmSignalRanges.validLevel(cellSignalStrengthGsm.getLevel()) != null) {
                result.putGsmLevel(cellSignalStrengthGsm.getLevel());
            }
            if (GsmSignalRanges.validTimingAdvance(cellSignalStrengthGsm.getTimingAdvance()) != null) {
                result.putGsmTimingAdvance(cellSignalStrengthGsm.getTimingAdvance());
            }
        } else if (cellInfo instanceof CellInfoLte) {
            // Lte cells fill TAC rather than LAC and also set the physical id checked by isValid
            // and getPCI.
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            int sdkVersion = Build.VERSION.SDK_INT;
            result.setChannelNumber(cellIdentityLte.getEarfcn());
            CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
            result.setTAC(cellIdentityLte.getTac());
            result.setMCC(cellIdentityLte.getMcc());
            result.setMNC(cellIdentityLte.getMnc());
            result.setType("Lte");
            // The LTE cell identity becomes cellId, which getJsonObject later splits into eNB and
            // sector ids.
            result.setCellId(cellIdentityLte.getCi());
            result.setLTEPci(cellIdentityLte.getPci());
            // getBands exists only from Android R; earlier versions leave bands null.
            if (sdkVersion >= Build.VERSION_CODES.R) {
                result.bands = cellIdentityLte.getBands();
            }
            // Same preference as Gsm: direct RSRP first, then RSRP derived from the ASU level.
            if (LteSignalRanges.validRsrp(cellSignalStrengthLte.getRsrp()) != null) {
                result.putLteRsrp(cellSignalStrengthLte.getRsrp());
            } else if (LteSignalRanges.rsrpFromAsu(cellSignalStrengthLte.getAsuLevel()) != null) {
                result.putLteRsrp(LteSignalRanges.rsrpFromAsu(cellSignalStrengthLte.getAsuLevel()));
            }
            if (LteSignalRanges.validRsrq(cellSignalStrengthLte.getRsrq()) != null) {
                result.putLteRsrq(cellSignalStrengthLte.getRsrq());
            }
            // The platform reports RSSNR in tenths of a dB, so it is divided by 10 before
            // validation and storage. Integer division truncates, so 105 becomes 10.
            if (LteSignalRanges.validRssnr(cellSignalStrengthLte.getRssnr() / 10) != null) {
                result.putLteRssnr(cellSignalStrengthLte.getRssnr() / 10);
            }
            if (LteSignalRanges.validCqi(cellSignalStrengthLte.getCqi()) != null) {
                result.putLteCqi(cellSignalStrengthLte.getCqi());
            }
            // LTE RSSI is read only on Android Q and later.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                if (LteSignalRanges.validRssi(cellSignalStrengthLte.getRssi()) != null) {
                    result.putLteRssi(cellSignalStrengthLte.getRssi());
                }
            }
            if (LteSignalRanges.validLevel(cellSignalStrengthLte.getLevel()) != null) {
                result.putLteLevel(cellSignalStrengthLte.getLevel());
            }
            if (LteSignalRanges.validTimingAdvance(cellSignalStrengthLte.getTimingAdvance()) != null) {
                result.putLteTimingAdvance(cellSignalStrengthLte.getTimingAdvance());
            }
        } else if (cellInfo instanceof CellInfoWcdma) {
            // Wcdma cells have no separate quality metrics here; only RSCP is stored, taken from
            // the dBm value or else derived from the ASU level.
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
            result.setChannelNumber(cellIdentityWcdma.getUarfcn());
            CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
            result.setLAC(cellIdentityWcdma.getLac());
            result.setMCC(cellIdentityWcdma.getMcc());
            result.setMNC(cellIdentityWcdma.getMnc());
            result.setType("Wcdma");
            result.setCellId(cellIdentityWcdma.getCid());
            result.setWcdmaPsc(cellIdentityWcdma.getPsc());
            // A dBm value rejected by the range helper falls back to an ASU-based value, as in the
            // Gsm and Lte branches.
            if (WcdmaSignalRanges.validRscp(cellSignalStrengthWcdma.getDbm()) != null) {
                result.putWcdmaRscp(cellSignalStrengthWcdma.getDbm());
            } else if (WcdmaSignalRanges.rscpFromAsu(cellSignalStrengthWcdma.getAsuLevel()) != null) {
                result.putWcdmaRscp(WcdmaSignalRanges.rscpFromAsu(cellSignalStrengthWcdma.getAsuLevel()));
            }
        } else if (cellInfo instanceof CellInfoCdma) {
            // Cdma cells set no channel number, LAC, MCC or MNC, so those keys stay out of their
            // JSON.
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
            result.setType("Cdma");
            CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
            // The base station id stands in as cellId; the network and system ids are kept
            // separately and are also part of isValid.
            result.setCellId(cellIdentityCdma.getBasestationId());
            result.setCdmaNetworkId(cellIdentityCdma.getNetworkId());
            result.setCdmaSystemId(cellIdentityCdma.getSystemId());
            // Falls through three sources in order: CDMA dBm, then EVDO dBm, then the generic dBm.
            // The first one the range helper accepts is stored.
            if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getCdmaDbm()) != null) {
                result.putCdmaDbm(cellSignalStrengthCdma.getCdmaDbm());
            } else if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getEvdoDbm()) != null) {
                result.putCdmaDbm(cellSignalStrengthCdma.getEvdoDbm());
            } else if (CdmaSignalRanges.validDbm(cellSignalStrengthCdma.getDbm()) != null) {
                result.putCdmaDbm(cellSignalStrengthCdma.getDbm());
            }
            // Ec/Io prefers the CDMA value and falls back to the EVDO one.
            if (CdmaSignalRanges.validEcio(cellSignalStrengthCdma.getCdmaEcio()) != null) {
                result.putCdmaEcio(cellSignalStrengthCdma.getCdmaEcio());
            } else if (CdmaSignalRanges.validEcio(cellSignalStrengthCdma.getEvdoEcio()) != null) {
                result.putCdmaEcio(cellSignalStrengthCdma.getEvdoEcio());
            }
            if (CdmaSignalRanges.validSnr(cellSignalStrengthCdma.getEvdoSnr()) != null) {
                result.putEvdoSnr(cellSignalStrengthCdma.getEvdoSnr());
            }
            if (CdmaSignalRanges.validLevel(cellSignalStrengthCdma.getLevel()) != null) {
                result.putCdmaLevel(cellSignalStrengthCdma.getLevel());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) {
            // The identity is read as the generic type and checked before casting, so a non-Nr
            // identity skips the whole Nr fill.
            CellIdentity cellIdentity = ((CellInfoNr) cellInfo).getCellIdentity();
            // Nr stores country and network codes only as strings, so the integer MCC and MNC stay
            // unknown for these cells.
            if (cellIdentity instanceof CellIdentityNr) {
                result.setChannelNumber(((CellIdentityNr) cellIdentity).getNrarfcn());
                result.setTAC(((CellIdentityNr) cellIdentity).getTac());
                result.setMCCStr(((CellIdentityNr) cellIdentity).getMccString());
                result.setMNCStr(((CellIdentityNr) cellIdentity).getMncString());
                result.setType("Nr");
                CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength();
                // The NR cell identity is a long; getJsonObject splits it into the nrENBId and
                // nrCellId fields.
                result.setCellId(((CellIdentityNr) cellIdentity).getNci());
                result.setNrPci(((CellIdentityNr) cellIdentity).getPci());
                if (NrSignalRanges.validSsSinr(cellSignalStrengthNr.getSsSinr()) != null) {
                    result.putNrSsSinr(cellSignalStrengthNr.getSsSinr());
                }
                if (NrSignalRanges.validSsRsrq(cellSignalStrengthNr.getSsRsrq()) != null) {
                    result.putNrSsRsrq(cellSignalStrengthNr.getSsRsrq());
                }
                // SS-RSRP prefers the dedicated reading and falls back to the generic dBm, both
                // checked by the same RSRP range helper that also checks CSI-RSRP below.
                if (NrSignalRanges.validRsrp(cellSignalStrengthNr.getSsRsrp()) != null) {
                    result.putNrSsRsrp(cellSignalStrengthNr.getSsRsrp());
                } else if (NrSignalRanges.validRsrp(cellSignalStrengthNr.getDbm()) != null) {
                    result.putNrSsRsrp(cellSignalStrengthNr.getDbm());
                }
                if (NrSignalRanges.validCsiSinr(cellSignalStrengthNr.getCsiSinr()) != null) {
                    result.putNrCsiSinr(cellSignalStrengthNr.getCsiSinr());
                }
                if (NrSignalRanges.validCsiRsrq(cellSignalStrengthNr.getCsiRsrq()) != null) {
                    result.putNrCsiRsrq(cellSignalStrengthNr.getCsiRsrq());
                }
                if (NrSignalRanges.validRsrp(cellSignalStrengthNr.getCsiRsrp()) != null) {
                    result.putNrCsiRsrp(cellSignalStrengthNr.getCsiRsrp());
                }
                // The level is validated inline: only 0 to 4 inclusive is kept. Example: 3 is
                // appended, while 5 or a negative value is dropped.
                int value = cellSignalStrengthNr.getLevel();
                if ((value >= 0 && value <= 4 ? value : null) != null) {
                    result.putNrLevel(cellSignalStrengthNr.getLevel());
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoTdscdma) {
            // Tdscdma, like Nr, is handled only from Android Q and stores its codes as strings.
            CellIdentityTdscdma cellIdentityTdscdma = ((CellInfoTdscdma) cellInfo).getCellIdentity();
            result.setChannelNumber(cellIdentityTdscdma.getUarfcn());
            result.setLAC(cellIdentityTdscdma.getLac());
            result.setMCCStr(cellIdentityTdscdma.getMccString());
            result.setMNCStr(cellIdentityTdscdma.getMncString());
            result.setType("Tdscdma");
            CellSignalStrengthTdscdma cellSignalStrengthTdscdma = ((CellInfoTdscdma) cellInfo).getCellSignalStrength();
            result.setCellId(cellIdentityTdscdma.getCid());
            result.setTdscdmaCpid(cellIdentityTdscdma.getCpid());
            // The RSCP reading is stored in the list named tdscdmaRsrp. The generic dBm value is
            // the fallback when the direct reading is rejected.
            if (TdscdmaSignalRanges.validRscp(cellSignalStrengthTdscdma.getRscp()) != null) {
                result.putTdscdmaRsrp(cellSignalStrengthTdscdma.getRscp());
            } else if (TdscdmaSignalRanges.validRscp(cellSignalStrengthTdscdma.getDbm()) != null) {
                result.putTdscdmaRsrp(cellSignalStrengthTdscdma.getDbm());
            }
            if (TdscdmaSignalRanges.validLevel(cellSignalStrengthTdscdma.getLevel()) != null) {
                result.putTdscdmaLevel(cellSignalStrengthTdscdma.getLevel());
            }
        }
    }

    /**
     * Returns the platform cell list, refreshing it first on Android Q and later when the cached
     * list is empty or old. It waits at most about 500 ms for the refresh and then returns
     * whatever list it holds, which may be the stale one or null.
     */
    public static List<CellInfo> getCellListSupportBGAndroid10(
            Context context, android.telephony.TelephonyManager telephonyManager) {
        final long maxWaitingTime = 500L;

        // Single-element arrays let the anonymous callback assign results, since captured locals
        // must be effectively final.
        final boolean[] gotData = {false};
        final List<CellInfo>[] cellList = new List[]{null};
        try {
            // Failure to read the cached list is ignored and leaves null, which later triggers a
            // refresh on newer versions.
            cellList[0] = telephonyManager.getAllCellInfo();
        } catch (Exception exception) {
        }
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Before Q there is no refresh API, so the cached result is returned as is.
            if (sdkVersion < Build.VERSION_CODES.Q) {
                return cellList[0];
            }
            // An empty or missing cached list skips the age test and goes straight to requesting
            // an update.
            if (cellList[0] == null || cellList[0].size() < 1) {
            } else {
                long timeDiffMs;
                // The age is judged from the first entry only: on R and later its millisecond
                // timestamp is compared with the current time.
                if (sdkVersion >= Build.VERSION_CODES.R) {
                    timeDiffMs = System.currentTimeMillis() - cellList[0].get(0).getTimestampMillis();
                } else {
                    long timeStampNano = cellList[0].get(0).getTimeStamp();
                    long timeDiffNs = SystemClock.elapsedRealtimeNanos() - timeStampNano;
                    TimeUnit.MILLISECONDS.convert(timeDiffNs, TimeUnit.NANOSECONDS);
                    // On Android 10 the cached list is always treated as fresh
                    timeDiffMs = 0L;
                }
                // A list younger than 3000 ms is returned immediately with no update request.
                if (timeDiffMs < 3000L) {
                    return cellList[0];
                }
            }
            // The update callback is delivered on the app's main executor and replaces the shared
            // list reference when it arrives.
            telephonyManager.requestCellInfoUpdate(context.getMainExecutor(), new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(List<CellInfo> cellInfoList) {
                    // The list is stored before the flag is set, so when the polling loop sees the
                    // flag the new list is already in place.
                    cellList[0] = cellInfoList;
                    gotData[0] = true;
                }
            });
        } catch (Exception exception) {
            // If the SDK check or request throws, the cached list is returned without waiting.
            return cellList[0];
        }
        // The wait window starts only after the request has been issued.
        long startTime = System.currentTimeMillis();
        try {
            // Polls every 5 ms until the callback flag is set or 500 ms have passed. An interrupt
            // ends the wait early through the catch below.
            while (System.currentTimeMillis() < startTime + maxWaitingTime && !gotData[0]) {
                Thread.sleep(5);
            }
        } catch (Exception exception) {
        }
        // Returns the callback's list if it arrived in time, otherwise the cached list read at the
        // start.
        return cellList[0];
    }

    @Override
    public String toString() {
        // Shows only the main identifiers and the raw gsmRssi list. Other readings and ids are not
        // included.
        return "PCellInfo{" +
                "vis=" + vis +
                ", cellId=" + cellId +
                ", channelNumber=" + channelNumber +
                ", type='" + type + '\'' +
                ", GsmRssi=" + gsmRssi +
                ", MCC=" + MCC +
                ", MNC=" + MNC +
                ", LAC=" + LAC +
                ", TAC=" + TAC +
                '}';
    }

    /**
     * Counters have no upper check; they start at zero and are only ever increased by these
     * methods.
     */
    public void incrementVis() {
        this.vis++;
    }

    /**
     * The first increment makes the "connected" key appear in the JSON, since zero is omitted.
     */
    public void incrementConnected() {
        this.connected++;
    }

    public void incrementPrimaryServingConn() {
        this.primaryServingConn++;
    }

    public void incrementSecondaryServingConn() {
        this.secondaryServingConn++;
    }

}
