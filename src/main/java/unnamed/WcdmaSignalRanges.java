package unnamed;

/**
 * Valid ranges of WCDMA signal readings (Android CellSignalStrengthWcdma): RSCP -120..-24 dBm;
 * ASU 0..96 converts as -120 + ASU dBm.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class WcdmaSignalRanges {
    private WcdmaSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validRscp(int value) {
        return inRange(value, -120, -24);
    }

    /** The same as validRscp. */
    public static Integer validateDbm(int value) {
        return validRscp(value);
    }

    /** RSCP in dBm from an ASU level; null for an unknown ASU (255) or one out of range. */
    public static Integer asuToDbm(int value) {
        return inRange(value, 0, 96) != null ? Integer.valueOf(-120 + value) : null;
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
    public static Integer rscpFromAsu(int value) {
        return asuToDbm(value);
    }
}
