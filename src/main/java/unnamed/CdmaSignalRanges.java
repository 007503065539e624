package unnamed;

/**
 * Valid ranges of CDMA and EV-DO signal readings (Android CellSignalStrengthCdma): RSSI
 * -120..0 dBm, Ec/Io -160..0 (0.1 dB), EV-DO SNR 0..8, level 0..4.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class CdmaSignalRanges {
    private CdmaSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validDbm(int value) {
        return inRange(value, -120, 0);
    }

    /** The same as validDbm. */
    public static Integer validateDbm(int value) {
        return validDbm(value);
    }

    public static Integer validEcio(int value) {
        return inRange(value, -160, 0);
    }

    /** The same as validEcio. */
    public static Integer validateEcio(int value) {
        return validEcio(value);
    }

    public static Integer validSnr(int value) {
        return inRange(value, 0, 8);
    }

    /** The same as validSnr. */
    public static Integer validEvdoSnr(int value) {
        return validSnr(value);
    }

    /** The same as validSnr. */
    public static Integer validateSnr(int value) {
        return validSnr(value);
    }

    public static Integer validLevel(int value) {
        return inRange(value, 0, 4);
    }

    /** The same as validLevel. */
    public static Integer validateLevel(int value) {
        return validLevel(value);
    }
}
