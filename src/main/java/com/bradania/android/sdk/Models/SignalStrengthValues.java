/*
 * Tallies Android cellular signal-strength snapshots into per-metric histograms, one public map
 * per radio metric, each counting how often each integer reading was seen.
 * insertSignalStrengthValue takes one snapshot per call. On API 29 and later it walks the per-cell
 * strength list and records the first cell of each radio type. On older releases it converts the
 * GSM ASU value and reads LTE getters by reflection. getJsonValue serializes every non-empty
 * histogram under a fixed key, and getOverallSignalStrength picks one RSRP reading from the LTE
 * map, else the NR map. Nothing in the class synchronizes access to the shared maps.
 */
package com.bradania.android.sdk.Models;

import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import com.bradania.android.sdk.Public.EDebug;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GsmSignalRanges;
import unnamed.LteSignalRanges;
import unnamed.NrSignalRanges;
import unnamed.TdscdmaSignalRanges;
import unnamed.WcdmaSignalRanges;

/**
 * Every map below is a histogram keyed by the raw reading, with the number of times that reading
 * was counted as its value; two snapshots at LTE RSRP -95 and one at -101 leave lLTE_RSRP as
 * {-95=2, -101=1}.
 */
public class SignalStrengthValues {
    // NR
    public HashMap<Integer, Integer> lNR_SS_SINR = new HashMap<>();
    public HashMap<Integer, Integer> lNR_SS_RSRQ = new HashMap<>();
    public HashMap<Integer, Integer> lNR_SS_RSRP = new HashMap<>();
    public HashMap<Integer, Integer> lNR_CSI_SINR = new HashMap<>();
    public HashMap<Integer, Integer> lNR_CSI_RSRQ = new HashMap<>();
    public HashMap<Integer, Integer> lNR_CSI_RSRP = new HashMap<>();
    /**
     * On API 29 and later a single snapshot can add two counts here: one from the nrLevel text
     * parsed out of toString and one from the NR cell's own level.
     */
    public HashMap<Integer, Integer> lNR_LEVEL = new HashMap<>();

    // LTE
    public HashMap<Integer, Integer> lLTE_RSRP = new HashMap<>();
    public HashMap<Integer, Integer> lLTE_RSRQ = new HashMap<>();
    public HashMap<Integer, Integer> lLTE_RSSNR = new HashMap<>();
    public HashMap<Integer, Integer> lLTE_CQI = new HashMap<>();
    public HashMap<Integer, Integer> lLTE_RSSI = new HashMap<>();
    public HashMap<Integer, Integer> lLTE_LEVEL = new HashMap<>();
    /**
     * Timing advance is counted only when LteSignalRanges.validTimingAdvance returns non-null.
     */
    public HashMap<Integer, Integer> lLTE_TIMING_ADVANCE = new HashMap<>();

    // WCDMA
    public HashMap<Integer, Integer> lWCDMA_RSCP = new HashMap<>();
    /**
     * Filled only on API 30 and later, and with no range check, unlike the other WCDMA metric.
     */
    public HashMap<Integer, Integer> lWCDMA_ECNO = new HashMap<>();

    // TD_SCDMA
    public HashMap<Integer, Integer> lTDSCDMA_RSRP = new HashMap<>();
    /**
     * Despite the RSRP name, the counts here come from the TD-SCDMA cell's getRscp, falling back
     * to getDbm.
     */
    public HashMap<Integer, Integer> lTDSCDMA_LEVEL = new HashMap<>();

    // GSM
    public HashMap<Integer, Integer> lGSM_RSSI = new HashMap<>();
    public HashMap<Integer, Integer> lGSM_BER = new HashMap<>();
    public HashMap<Integer, Integer> lGSM_LEVEL = new HashMap<>();
    public HashMap<Integer, Integer> lGSM_TIMING_ADVANCE = new HashMap<>();

    /**
     * Starts a new key at 1 and otherwise adds one; the caller's map is changed in place.
     */
    private void increaseIntegerValue(HashMap<Integer, Integer> values, Integer key) {
        if (values.containsKey(key)) {
            Integer currentValue = values.get(key);
            values.put(key, currentValue + 1);
        } else {
            values.put(key, 1);
        }
    }

    // Reads the value after "=" that follows the parameter name, up to the next space
    private String parseParameter(String signalStrengthText, String parameter) {
        // Returns an empty string whenever any step throws, so callers test isEmpty instead of
        // catching. With text "a=1 nrLevel=3, b=2" and parameter "nrLevel", the cut starts at
        // "nrLevel=3, b=2" and keeps what lies between the first "=" and the first space, giving
        // "3,", then "3" once commas are removed. An absent parameter makes indexOf return -1, and
        // a value with no space after it does the same; either way substring throws and the result
        // is "".
        String result = "";
        try {
            result = signalStrengthText.substring(signalStrengthText.indexOf(parameter));
            result = result.substring(result.indexOf("=") + 1, result.indexOf(" "));
            result = result.replace(",", "");
        }catch (Exception ignored){}
        return result;
    }

    /**
     * Map keys become JSON field names through String.valueOf, and counts stay numbers; an empty
     * histogram adds no field at all, so consumers must treat a missing key as zero samples.
     */
    private void putJsonValue(JSONObject json, String name, HashMap<Integer, Integer> hashMap) throws JSONException {
        JSONObject jValue = new JSONObject();
        for (Integer key : hashMap.keySet()) {
            jValue.put(String.valueOf(key), hashMap.get(key));
        }
        if(!hashMap.keySet().isEmpty())
            json.put(name, jValue);
    }

    /**
     * Builds an object such as {"LTE_RSRP":{"-95":2,"-101":1}}; the JSONException from any put
     * propagates to the caller.
     */
    public JSONObject getJsonValue() throws JSONException {
        JSONObject json = new JSONObject();
        //NR
        putJsonValue(json, "NR_SS_SINR", lNR_SS_SINR);
        putJsonValue(json, "NR_SS_RSRQ", lNR_SS_RSRQ);
        putJsonValue(json, "NR_SS_RSRP", lNR_SS_RSRP);
        putJsonValue(json, "NR_CSI_SINR", lNR_CSI_SINR);
        putJsonValue(json, "NR_CSI_RSRQ", lNR_CSI_RSRQ);
        putJsonValue(json, "NR_CSI_RSRP", lNR_CSI_RSRP);
        putJsonValue(json, "NR_LEVEL", lNR_LEVEL);

        // LTE
        putJsonValue(json, "LTE_RSRP", lLTE_RSRP);
        putJsonValue(json, "LTE_RSRQ", lLTE_RSRQ);
        putJsonValue(json, "LTE_RSSNR", lLTE_RSSNR);
        putJsonValue(json, "LTE_CQI", lLTE_CQI);
        putJsonValue(json, "LTE_RSSI", lLTE_RSSI);
        putJsonValue(json, "LTE_LEVEL", lLTE_LEVEL);
        putJsonValue(json, "LTE_TIMING_ADVANCE", lLTE_TIMING_ADVANCE);

        // WCDMA
        putJsonValue(json, "WCDMA_RSCP", lWCDMA_RSCP);
        putJsonValue(json, "WCDMA_ECNO", lWCDMA_ECNO);

        // TD_SCDMA
        putJsonValue(json, "TDSCDMA_RSRP", lTDSCDMA_RSRP);
        putJsonValue(json, "TDSCDMA_LEVEL", lTDSCDMA_LEVEL);

        // GSM
        putJsonValue(json, "GSM_RSSI", lGSM_RSSI);
        putJsonValue(json, "GSM_BER", lGSM_BER);
        putJsonValue(json, "GSM_LEVEL", lGSM_LEVEL);
        putJsonValue(json, "GSM_TIMING_ADVANCE", lGSM_TIMING_ADVANCE);
        return json;
    }

    /**
     * Returns the first key in HashMap iteration order, which is neither the most frequent nor the
     * latest reading. LTE is preferred, so with lLTE_RSRP empty and lNR_SS_RSRP {-88=1} the result
     * is -88. When both maps are empty it returns -1, and it can return the Integer.MAX_VALUE
     * marker if that was counted.
     */
    public Integer getOverallSignalStrength() {
        // The else binds to this if, because the for loop is the if's whole body, so NR is
        // consulted only when no LTE RSRP exists.
        if(!lLTE_RSRP.keySet().isEmpty())
            for(int level: lLTE_RSRP.keySet())
                return level;
        else if(!lNR_SS_RSRP.keySet().isEmpty())
            for(int level: lNR_SS_RSRP.keySet())
                return level;

        return -1;
    }

    /**
     * Any exception escaping the steps below is caught at the end and logged, so counts recorded
     * before the failure stay in the maps and later metrics of that snapshot are skipped.
     */
    public void insertSignalStrengthValue(SignalStrength testSignalStrength) {
        try {
            // NR
            String nrLevelString = parseParameter(testSignalStrength.toString(), "nrLevel");
            // A non-numeric value makes parseInt throw, and the outer catch then ends processing
            // of the whole snapshot.
            if(!nrLevelString.isEmpty())
                increaseIntegerValue(lNR_LEVEL, Integer.parseInt(nrLevelString));
            // getCellSignalStrengths exists only from API 29, which is why older releases take the
            // else branch.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // These flags make only the first cell of each radio type count once per snapshot;
                // any further cells of a type already handled are ignored.
                boolean nrDone = false, lteDone = false, wcdmaDone = false, tdscdmaDone = false, gsmDone = false;

                List<CellSignalStrength> strengthList = testSignalStrength.getCellSignalStrengths();
                for(CellSignalStrength signalStrength: strengthList) {
                    // SS RSRP falls back to getDbm when getSsRsrp is rejected; every other NR
                    // metric is counted only when its own check returns non-null.
                    if((signalStrength instanceof CellSignalStrengthNr) && !nrDone) {
                        CellSignalStrengthNr nrStrength = (CellSignalStrengthNr) signalStrength;
                        // NR SS SINR
                        if(NrSignalRanges.validSsSinr(nrStrength.getSsSinr()) != null)
                            increaseIntegerValue(lNR_SS_SINR, nrStrength.getSsSinr());

                        // NR SS RSRQ
                        if(NrSignalRanges.validSsRsrq(nrStrength.getSsRsrq()) != null)
                            increaseIntegerValue(lNR_SS_RSRQ, nrStrength.getSsRsrq());

                        // NR SS RSRP
                        if(NrSignalRanges.validRsrp(nrStrength.getSsRsrp()) != null)
                            increaseIntegerValue(lNR_SS_RSRP, nrStrength.getSsRsrp());
                        else
                        if(NrSignalRanges.validRsrp(nrStrength.getDbm()) != null)
                            increaseIntegerValue(lNR_SS_RSRP, nrStrength.getDbm());

                        // NR CSI SINR
                        if(NrSignalRanges.validCsiSinr(nrStrength.getCsiSinr()) != null)
                            increaseIntegerValue(lNR_CSI_SINR, nrStrength.getCsiSinr());

                        // NR CSI RSRQ
                        if(NrSignalRanges.validCsiRsrq(nrStrength.getCsiRsrq()) != null)
                            increaseIntegerValue(lNR_CSI_RSRQ, nrStrength.getCsiRsrq());

                        // NR CSI RSRP
                        if(NrSignalRanges.validRsrp(nrStrength.getCsiRsrp()) != null)
                            increaseIntegerValue(lNR_CSI_RSRP, nrStrength.getCsiRsrp());

                        // NR LEVEL
                        Integer nrLevelValue = (nrStrength.getLevel() < 0 || nrStrength.getLevel() > 4) ? null : nrStrength.getLevel();
                        // Levels outside 0 to 4 are discarded here without calling a range helper.
                        if(nrLevelValue != null)
                            increaseIntegerValue(lNR_LEVEL, nrStrength.getLevel());

                        nrDone = true;
                        // continue moves on to the next cell so that one cell is never tested
                        // against the other radio types.
                        continue;
                    }

                    if(signalStrength instanceof CellSignalStrengthLte && !lteDone) {
                        CellSignalStrengthLte lteStrength = (CellSignalStrengthLte) signalStrength;
                        // LTE RSRP
                        if(LteSignalRanges.validRsrp(lteStrength.getRsrp()) != null)
                            increaseIntegerValue(lLTE_RSRP, lteStrength.getRsrp());
                        else if(LteSignalRanges.fromAsuLevel(lteStrength.getAsuLevel()) != null) {
                            // Reached when the reported RSRP is rejected but the ASU level
                            // converts. If the converted value then fails validRsrp,
                            // Integer.MAX_VALUE is counted as a marker, so the sample still shows
                            // up in the histogram.
                            Integer rsrpFromAsu = LteSignalRanges.fromAsuLevel(lteStrength.getAsuLevel());
                            if(rsrpFromAsu != null)
                                rsrpFromAsu = LteSignalRanges.validRsrp(rsrpFromAsu);
                            increaseIntegerValue(lLTE_RSRP, (rsrpFromAsu == null) ? Integer.MAX_VALUE : rsrpFromAsu);
                        }

                        // LTE RSRQ
                        if(LteSignalRanges.validRsrq(lteStrength.getRsrq()) != null) {
                            increaseIntegerValue(lLTE_RSRQ, lteStrength.getRsrq());
                        }

                        // LTE RSSNR
                        if(LteSignalRanges.validRssnr((lteStrength.getRssnr() / 10)) != null)
                            increaseIntegerValue(lLTE_RSSNR, (lteStrength.getRssnr() / 10));

                        // LTE CQI
                        if(LteSignalRanges.validCqi(lteStrength.getCqi()) != null)
                            increaseIntegerValue(lLTE_CQI, lteStrength.getCqi());

                        // LTE RSSI
                        if(LteSignalRanges.validRssi(lteStrength.getRssi()) != null)
                            increaseIntegerValue(lLTE_RSSI, lteStrength.getRssi());

                        // LTE LEVEL
                        if(LteSignalRanges.validLevel(lteStrength.getLevel()) != null)
                            increaseIntegerValue(lLTE_LEVEL, lteStrength.getLevel());

                        // LTE TIMING ADVANCE
                        if(LteSignalRanges.validTimingAdvance(lteStrength.getTimingAdvance()) != null)
                            increaseIntegerValue(lLTE_TIMING_ADVANCE, lteStrength.getTimingAdvance());

                        lteDone = true;
                        continue;
                    }

                    if(signalStrength instanceof CellSignalStrengthWcdma && !wcdmaDone) {
                        CellSignalStrengthWcdma wcdmaStrength = (CellSignalStrengthWcdma) signalStrength;
                        // WCDMA ECNO
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            increaseIntegerValue(lWCDMA_ECNO, wcdmaStrength.getEcNo());

                        // WCDMA RSCP
                        if(WcdmaSignalRanges.validRscp(wcdmaStrength.getDbm()) != null)
                            increaseIntegerValue(lWCDMA_RSCP, wcdmaStrength.getDbm());
                        else {
                            // Same ASU fallback as LTE: a conversion that is null or fails
                            // validRscp is counted as Integer.MAX_VALUE.
                            Integer rscpFromAsu = WcdmaSignalRanges.fromAsuLevel(wcdmaStrength.getAsuLevel());
                            if(rscpFromAsu != null)
                                rscpFromAsu = WcdmaSignalRanges.validRscp(rscpFromAsu);
                            increaseIntegerValue(lWCDMA_RSCP, (rscpFromAsu == null) ? Integer.MAX_VALUE : rscpFromAsu);
                        }
                        wcdmaDone = true;
                        continue;
                    }

                    if(signalStrength instanceof CellSignalStrengthTdscdma && !tdscdmaDone) {
                        // The RSCP reading is tried first and getDbm second; if both are rejected,
                        // nothing is counted for this metric.
                        CellSignalStrengthTdscdma tdscdmaStrength = (CellSignalStrengthTdscdma) signalStrength;
                        // TDSCDMA RSRP
                        if(TdscdmaSignalRanges.validRscp(tdscdmaStrength.getRscp()) != null)
                            increaseIntegerValue(lTDSCDMA_RSRP, tdscdmaStrength.getRscp());
                        else
                        if(TdscdmaSignalRanges.validRscp(tdscdmaStrength.getDbm()) != null)
                            increaseIntegerValue(lTDSCDMA_RSRP, tdscdmaStrength.getDbm());

                        // TDSCDMA LEVEL
                        if(TdscdmaSignalRanges.validLevel(tdscdmaStrength.getLevel()) != null)
                            increaseIntegerValue(lTDSCDMA_LEVEL, tdscdmaStrength.getLevel());

                        tdscdmaDone = true;
                        continue;
                    }

                    if(signalStrength instanceof CellSignalStrengthGsm && !gsmDone) {
                        CellSignalStrengthGsm gsmStrength = (CellSignalStrengthGsm) signalStrength;
                        // GSM RSSI
                        if(GsmSignalRanges.validRssi(gsmStrength.getDbm()) != null)
                            increaseIntegerValue(lGSM_RSSI, gsmStrength.getDbm());
                        else {
                            // A dBm value that fails validRssi is recovered from the ASU level,
                            // with Integer.MAX_VALUE recorded when that also fails.
                            Integer gsmRssiFromAsu = GsmSignalRanges.fromAsuLevel(gsmStrength.getAsuLevel());
                            if(gsmRssiFromAsu != null)
                                gsmRssiFromAsu = GsmSignalRanges.validRssi(gsmRssiFromAsu);
                            increaseIntegerValue(lGSM_RSSI, gsmRssiFromAsu == null ? Integer.MAX_VALUE : gsmRssiFromAsu);
                        }

                        // GSM BER
                        if(GsmSignalRanges.validBitErrorRate(gsmStrength.getBitErrorRate()) != null)
                            increaseIntegerValue(lGSM_BER, gsmStrength.getBitErrorRate());

                        // GSM LEVEL
                        if(GsmSignalRanges.validLevel(gsmStrength.getLevel()) != null)
                            increaseIntegerValue(lGSM_LEVEL, gsmStrength.getLevel());

                        // GSM TIMING ADVANCE
                        if(GsmSignalRanges.validTimingAdvance(gsmStrength.getTimingAdvance()) != null)
                            increaseIntegerValue(lGSM_TIMING_ADVANCE, gsmStrength.getTimingAdvance());

                        // GSM is the last branch, so no continue is needed.
                        gsmDone = true;
                    }
                }
            } else {
                // On releases before API 29 the GSM ASU value is converted and range-checked as
                // WCDMA RSCP, then counted in lWCDMA_RSCP; a failed conversion is replaced by
                // Integer.MAX_VALUE before that check.
                Integer rssi = GsmSignalRanges.fromAsuLevel(testSignalStrength.getGsmSignalStrength());
                if(rssi == null)
                    rssi = Integer.MAX_VALUE;
                if(WcdmaSignalRanges.validRscp(rssi) != null)
                    increaseIntegerValue(lWCDMA_RSCP, rssi);

                // The LTE getters are looked up by name at runtime. A missing method, a failed
                // invoke or a null result throws, is logged here, and stops the remaining LTE
                // reads, while counts already recorded stay.
                try {
                    Class<?> cls = testSignalStrength.getClass();

                    Method method = cls.getMethod("getLteRsrp");
                    Integer signalStrength = (Integer) method.invoke(testSignalStrength);
                    if(LteSignalRanges.validRsrp(signalStrength) != null)
                        increaseIntegerValue(lLTE_RSRP, signalStrength);

                    method = cls.getMethod("getLteRsrq");
                    signalStrength = (Integer) method.invoke(testSignalStrength);
                    if(LteSignalRanges.validRsrq(signalStrength) != null)
                        increaseIntegerValue(lLTE_RSRQ, signalStrength);

                    method = cls.getMethod("getLteRssnr");
                    signalStrength = (Integer) method.invoke(testSignalStrength);
                    // Scaled by 10 in the same way as the API 29 path, so RSSNR counts from both
                    // paths share one unit.
                    signalStrength = signalStrength / 10;
                    if(LteSignalRanges.validRssnr(signalStrength) != null)
                        increaseIntegerValue(lLTE_RSSNR, signalStrength);

                    method = cls.getMethod("getLteCqi");
                    signalStrength = (Integer) method.invoke(testSignalStrength);
                    if(LteSignalRanges.validCqi(signalStrength) != null)
                        increaseIntegerValue(lLTE_CQI, signalStrength);
                }catch (Throwable throwable){EDebug.log(throwable);}
            }
        } catch (Exception e) {EDebug.log(e);}
    }
}
