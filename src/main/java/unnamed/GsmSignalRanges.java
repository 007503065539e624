package unnamed;

/**
 * Valid ranges of GSM signal readings (Android CellSignalStrengthGsm): RSSI -113..-51 dBm,
 * bit error rate 0..7, level 0..4, timing advance 0..219; ASU 0..31 converts as -113 + 2 * ASU dBm.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class GsmSignalRanges {
    private GsmSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validRssi(int value) {
        return inRange(value, -113, -51);
    }

    /** The same as validRssi. */
    public static Integer validateDbm(int value) {
        return validRssi(value);
    }

    public static Integer validBitErrorRate(int value) {
        return inRange(value, 0, 7);
    }

    /** The same as validBitErrorRate. */
    public static Integer validBer(int value) {
        return validBitErrorRate(value);
    }

    /** The same as validBitErrorRate. */
    public static Integer validateBer(int value) {
        return validBitErrorRate(value);
    }

    public static Integer validLevel(int value) {
        return inRange(value, 0, 4);
    }

    /** The same as validLevel. */
    public static Integer validateLevel(int value) {
        return validLevel(value);
    }

    public static Integer validTimingAdvance(int value) {
        return inRange(value, 0, 219);
    }

    /** The same as validTimingAdvance. */
    public static Integer validateTimingAdvance(int value) {
        return validTimingAdvance(value);
    }

    /** RSSI in dBm from an ASU level; null for an unknown ASU (99) or one out of range. */
    public static Integer asuToDbm(int value) {
        return inRange(value, 0, 31) != null ? Integer.valueOf(-113 + 2 * value) : null;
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
    public static Integer rssiFromAsu(int value) {
        return asuToDbm(value);
    }
}
