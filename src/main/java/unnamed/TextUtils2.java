package unnamed;

public final class TextUtils2 {
    private TextUtils2() {
    }

    /**
     * Rates a ping result. A ping of 0 or below, or total loss, is LOST. Otherwise the worse of the
     * ping and the lost-packet percentage decides: from 150 ms or 10% POOR, from 80 ms or 3% FAIR,
     * from 40 ms or any loss GOOD, and below that EXCELLENT.
     */
    public static ConnectionQuality qualityOf(int ping, int packetLoss) {
        if (ping <= 0 || packetLoss >= 100) {
            return ConnectionQuality.LOST;
        }
        if (ping >= 150 || packetLoss >= 10) {
            return ConnectionQuality.POOR;
        }
        if (ping >= 80 || packetLoss >= 3) {
            return ConnectionQuality.FAIR;
        }
        if (ping >= 40 || packetLoss > 0) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }
}
