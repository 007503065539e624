package com.bradania.android.sdk.Public.Model;

/**
 * Serving-cell snapshot of one SIM, as reported with a speed test result. PState.getSCellInfo()
 * fills it; only one signal-level field is set, the first known of GSM, WCDMA, LTE and NR.
 */
public class SCellInfo {
    private String type;
    private int lac;
    private int tac;
    private long cellId;
    private int mcc;
    private int mnc;
    private int channelNumber;
    private Integer gsmRSSI;
    private Integer wcdmaRSCP;
    private Integer lteRSRP;
    private Integer nrRSRP;
    private Integer lteRSSNR;
    private Integer lteCQI;
    private Integer lteRSRQ;
    private Integer nrSINR;
    private String networkOperator;
    private String networkOperatorName;
    private String simOperator;
    private String simOperatorName;
    private boolean fromCallSim;
    private boolean fromDataSim;
    private boolean roaming;

    /** Connection type of the serving cell, e.g. "LTE"; null when no serving cell was known. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Integer.MAX_VALUE when unknown. */
    public int getLAC() {
        return lac;
    }

    public void setLAC(int lac) {
        this.lac = lac;
    }

    /** Integer.MAX_VALUE when unknown. */
    public int getTAC() {
        return tac;
    }

    public void setTAC(int tac) {
        this.tac = tac;
    }

    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public void setMCC(int mcc) {
        this.mcc = mcc;
    }

    public void setMNC(int mnc) {
        this.mnc = mnc;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setGsmRSSI(Integer gsmRSSI) {
        this.gsmRSSI = gsmRSSI;
    }

    public void setWcdmaRSCP(Integer wcdmaRSCP) {
        this.wcdmaRSCP = wcdmaRSCP;
    }

    public void setLteRSRP(Integer lteRSRP) {
        this.lteRSRP = lteRSRP;
    }

    public void setNrRSRP(Integer nrRSRP) {
        this.nrRSRP = nrRSRP;
    }

    public void setLteRSSNR(Integer lteRSSNR) {
        this.lteRSSNR = lteRSSNR;
    }

    public void setLteCQI(Integer lteCQI) {
        this.lteCQI = lteCQI;
    }

    public void setLteRSRQ(Integer lteRSRQ) {
        this.lteRSRQ = lteRSRQ;
    }

    public void setNrSINR(Integer nrSINR) {
        this.nrSINR = nrSINR;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setFromCallSim(boolean fromCallSim) {
        this.fromCallSim = fromCallSim;
    }

    public void setFromDataSim(boolean fromDataSim) {
        this.fromDataSim = fromDataSim;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }
}
