package unnamed;

import java.util.HashMap;

/**
 * Per-subscription data of the signal strength module (CellMetricsModule types 4 and up). The int
 * fields hold the latest reading of each metric (Integer.MAX_VALUE when unavailable); each *Counts
 * map counts the samples per reading. signalStrengthList and serviceStateList keep the raw strings
 * keyed by the time they were recorded, and networkTypeCounts counts samples per network type name.
 */
public final class SignalStrengthData implements ModuleDataState {
    public int gsmRssi = Integer.MAX_VALUE;
    public int gsmBer = Integer.MAX_VALUE;
    public int gsmLevel = Integer.MAX_VALUE;
    public int gsmTimingAdvance = Integer.MAX_VALUE;
    public int cdmaDbm = Integer.MAX_VALUE;
    public int cdmaEcio = Integer.MAX_VALUE;
    public int cdmaLevel = Integer.MAX_VALUE;
    public int evdoSnr = Integer.MAX_VALUE;
    public int tdscdmaRsrp = Integer.MAX_VALUE;
    public int tdscdmaLevel = Integer.MAX_VALUE;
    public int wcdmaRscp = Integer.MAX_VALUE;
    public int lteRsrp = Integer.MAX_VALUE;
    public int lteRsrq = Integer.MAX_VALUE;
    public int lteRssnr = Integer.MAX_VALUE;
    public int lteCqi = Integer.MAX_VALUE;
    public int lteRssi = Integer.MAX_VALUE;
    public int lteLevel = Integer.MAX_VALUE;
    public int lteTimingAdvance = Integer.MAX_VALUE;
    public int nrSsSinr = Integer.MAX_VALUE;
    public int nrSsRsrq = Integer.MAX_VALUE;
    public int nrSsRsrp = Integer.MAX_VALUE;
    public int nrCsiSinr = Integer.MAX_VALUE;
    public int nrCsiRsrq = Integer.MAX_VALUE;
    public int nrCsiRsrp = Integer.MAX_VALUE;
    public int nrLevel = Integer.MAX_VALUE;

    public HashMap signalStrengthList = new HashMap();
    public HashMap serviceStateList = new HashMap();
    public HashMap networkTypeCounts = new HashMap();
    public HashMap gsmRssiCounts = new HashMap();
    public HashMap gsmBerCounts = new HashMap();
    public HashMap gsmLevelCounts = new HashMap();
    public HashMap gsmTimingAdvanceCounts = new HashMap();
    public HashMap cdmaDbmCounts = new HashMap();
    public HashMap cdmaEcioCounts = new HashMap();
    public HashMap cdmaLevelCounts = new HashMap();
    public HashMap evdoSnrCounts = new HashMap();
    public HashMap tdscdmaRsrpCounts = new HashMap();
    public HashMap tdscdmaLevelCounts = new HashMap();
    public HashMap wcdmaRscpCounts = new HashMap();
    public HashMap lteRsrpCounts = new HashMap();
    public HashMap lteRsrqCounts = new HashMap();
    public HashMap lteRssnrCounts = new HashMap();
    public HashMap lteCqiCounts = new HashMap();
    public HashMap lteRssiCounts = new HashMap();
    public HashMap lteLevelCounts = new HashMap();
    public HashMap lteTimingAdvanceCounts = new HashMap();
    public HashMap nrSsSinrCounts = new HashMap();
    public HashMap nrSsRsrqCounts = new HashMap();
    public HashMap nrSsRsrpCounts = new HashMap();
    public HashMap nrCsiSinrCounts = new HashMap();
    public HashMap nrCsiRsrqCounts = new HashMap();
    public HashMap nrCsiRsrpCounts = new HashMap();
    public HashMap nrLevelCounts = new HashMap();

    /** Every recorded state counts its network type, so one recorded state is enough. */
    @Override
    public final boolean isReady() {
        return !networkTypeCounts.isEmpty();
    }
}
