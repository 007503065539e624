package unnamed;

/**
 * Per-subscription data of the mobility and handovers module (CellMetricsModule type 2): the last
 * fully known serving state (network type, cell, channel) and the handover counters derived from
 * consecutive states. Integer.MAX_VALUE marks an unknown channel and -1 an unknown cell.
 */
public final class CellStats implements ModuleDataState {
    public int networkType;
    public int callState;
    public int dataState;
    public int cellId;
    public int channelNumber;
    public int prevNetworkType;
    public int prevCellId;
    public int prevChannelNumber;

    public int voiceIntraFreqHoGsm;
    public int voiceIntraFreqHo3g;
    public int voiceIntraFreqHoLte;
    public int dataIntraFreqHoGsm;
    public int dataIntraFreqHo3g;
    public int dataIntraFreqHoLte;
    public int voiceInterFreqHo3g;
    public int voiceInterFreqHoLte;
    public int dataInterFreqHo3g;
    public int dataInterFreqHoLte;
    public int voiceInterRatHo2g3g;
    public int voiceInterRatHo3g2g;
    public int srvcc4g2g;
    public int srvcc4g3g;
    public int dataInterRatHo2g3g;
    public int dataInterRatHo2g4g;
    public int dataInterRatHo3g2g;
    public int dataInterRatHo3g4g;
    public int dataInterRatHo4g2g;
    public int dataInterRatHo4g3g;

    @Override
    public final boolean isReady() {
        return voiceIntraFreqHoGsm + voiceIntraFreqHo3g + voiceIntraFreqHoLte + dataIntraFreqHoGsm + dataIntraFreqHo3g
                + dataIntraFreqHoLte + voiceInterFreqHo3g + voiceInterFreqHoLte + dataInterFreqHo3g + dataInterFreqHoLte
                + voiceInterRatHo2g3g + voiceInterRatHo3g2g + srvcc4g2g + srvcc4g3g + dataInterRatHo2g3g
                + dataInterRatHo2g4g + dataInterRatHo3g2g + dataInterRatHo3g4g + dataInterRatHo4g2g + dataInterRatHo4g3g > 0;
    }
}
