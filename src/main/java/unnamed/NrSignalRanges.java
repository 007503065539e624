package unnamed;

/**
 * Valid ranges of NR signal readings (Android CellSignalStrengthNr): SS/CSI-RSRP -140..-44 dBm,
 * SS-RSRQ -43..20 dB, CSI-RSRQ -34..20 dB, SS-SINR -23..40 dB, CSI-SINR -23..23 dB.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class NrSignalRanges {
    private NrSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validRsrp(int value) {
        return inRange(value, -140, -44);
    }

    /** The same as validRsrp. */
    public static Integer validateRsrp(int value) {
        return validRsrp(value);
    }

    public static Integer validSsRsrq(int value) {
        return inRange(value, -43, 20);
    }

    /** The same as validSsRsrq. */
    public static Integer validRsrq(int value) {
        return validSsRsrq(value);
    }

    /** The same as validSsRsrq. */
    public static Integer validateSsRsrq(int value) {
        return validSsRsrq(value);
    }

    public static Integer validCsiRsrq(int value) {
        return inRange(value, -34, 20);
    }

    /** The same as validCsiRsrq. */
    public static Integer validateCsiRsrq(int value) {
        return validCsiRsrq(value);
    }

    public static Integer validSsSinr(int value) {
        return inRange(value, -23, 40);
    }

    /** The same as validSsSinr. */
    public static Integer validSinr(int value) {
        return validSsSinr(value);
    }

    /** The same as validSsSinr. */
    public static Integer validateSsSinr(int value) {
        return validSsSinr(value);
    }

    public static Integer validCsiSinr(int value) {
        return inRange(value, -23, 23);
    }

    /** The same as validCsiSinr. */
    public static Integer validateCsiSinr(int value) {
        return validCsiSinr(value);
    }
}
