package unnamed;

/**
 * Valid ranges of LTE signal readings (Android CellSignalStrengthLte): RSRP -140..-43 dBm,
 * RSRQ -34..3 dB, RSSNR -20..30 dB, CQI 0..15, RSSI -113..-51 dBm, level 0..4, timing advance
 * 0..1282; ASU 0..97 converts as -140 + ASU dBm RSRP.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class LteSignalRanges {
    private LteSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validRsrp(int value) {
        return inRange(value, -140, -43);
    }

    /** The same as validRsrp. */
    public static Integer validateRsrp(int value) {
        return validRsrp(value);
    }

    public static Integer validRsrq(int value) {
        return inRange(value, -34, 3);
    }

    /** The same as validRsrq. */
    public static Integer validateRsrq(int value) {
        return validRsrq(value);
    }

    /** RSSNR in dB (callers divide the 0.1 dB reading by 10 first). */
    public static Integer validRssnr(int value) {
        return inRange(value, -20, 30);
    }

    /** The same as validRssnr. */
    public static Integer validateRssnr(int value) {
        return validRssnr(value);
    }

    public static Integer validCqi(int value) {
        return inRange(value, 0, 15);
    }

    /** The same as validCqi. */
    public static Integer validateCqi(int value) {
        return validCqi(value);
    }

    public static Integer validRssi(int value) {
        return inRange(value, -113, -51);
    }

    /** The same as validRssi. */
    public static Integer validateRssi(int value) {
        return validRssi(value);
    }

    public static Integer validLevel(int value) {
        return inRange(value, 0, 4);
    }

    /** The same as validLevel. */
    public static Integer validateLevel(int value) {
        return validLevel(value);
    }

    public static Integer validTimingAdvance(int value) {
        return inRange(value, 0, 1282);
    }

    /** The same as validTimingAdvance. */
    public static Integer validateTimingAdvance(int value) {
        return validTimingAdvance(value);
    }

    /** RSRP in dBm from an ASU level; null for an unknown ASU (99) or one out of range. */
    public static Integer asuToDbm(int value) {
        return inRange(value, 0, 97) != null ? Integer.valueOf(-140 + value) : null;
    }

    /** The same as asuToDbm. */
    public static Integer fromAsu(int value) {
        return asuToDbm(value);
    }

    /** The same as asuToDbm. */
    public static Integer fromAsuLevel(int value) {
        return asuToDbm(value);
    }

    /** The same as asuToDbm. */
    public static Integer rsrpFromAsu(int value) {
        return asuToDbm(value);
    }
}
