package com.bradania.android.sdk.Public.Model;

/**
 * Coverage values of the data SIM's serving cell at the end of a speed test. Fields the caller
 * could not read stay null.
 */
public class CellCoverageInfo {
    public Integer signalLevel;
    public Integer signalQuality;
    public Integer lac;
    public Integer snr;
    public Integer pci;
    public Integer channelNumber;
    public Long cellId;
    public Integer mcc;
    public Integer mnc;
}
