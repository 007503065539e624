package unnamed;

/**
 * One cell of a CellInfo snapshot, as read by the neighbour visibility module
 * (NetworkModule.collectCellInfo) before it is merged into a PCellInfo. The int identity fields use
 * Integer.MAX_VALUE and the boxed readings null for "not available".
 */
public final class CellInfoRecord {
    public boolean primaryServing;
    public boolean secondaryServing;
    public boolean registered;
    public String technology = "";
    public long cid = Integer.MAX_VALUE;
    public int arfcn = Integer.MAX_VALUE;
    public int lac = Integer.MAX_VALUE;
    public int tac = Integer.MAX_VALUE;
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public String mccString;
    public String mncString;

    public Integer gsmBsic;
    public Integer ltePci;
    public Integer nrPci;
    public Integer wcdmaPsc;
    public Integer tdscdmaCpid;
    public Integer cdmaNetworkId;
    public Integer cdmaSystemId;

    public int gsmRssi = Integer.MAX_VALUE;
    public Integer gsmBer;
    public Integer gsmLevel;
    public Integer gsmTimingAdvance;
    public Integer lteRsrp;
    public Integer lteRsrq;
    public Integer lteRssnr;
    public Integer lteCqi;
    public Integer lteRssi;
    public Integer lteLevel;
    public Integer lteTimingAdvance;
    public Integer wcdmaRscp;
    public Integer cdmaDbm;
    public Integer cdmaEcio;
    public Integer evdoSnr;
    public Integer cdmaLevel;
    public Integer nrSsSinr;
    public Integer nrSsRsrq;
    public Integer nrSsRsrp;
    public Integer nrCsiSinr;
    public Integer nrCsiRsrq;
    public Integer nrCsiRsrp;
    public Integer nrLevel;
    public Integer tdscdmaRscp;
    public Integer tdscdmaLevel;
}
