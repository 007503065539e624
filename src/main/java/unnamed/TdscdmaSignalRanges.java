package unnamed;

/**
 * Valid ranges of TD-SCDMA signal readings (Android CellSignalStrengthTdscdma): RSCP
 * -120..-24 dBm, level 0..4.
 * Each check returns the value when it lies in the valid range and null otherwise (unknown or
 * out-of-range readings, such as Integer.MAX_VALUE or 99).
 */
public final class TdscdmaSignalRanges {
    private TdscdmaSignalRanges() {
    }

    private static Integer inRange(int value, int min, int max) {
        return value >= min && value <= max ? Integer.valueOf(value) : null;
    }

    public static Integer validRscp(int value) {
        return inRange(value, -120, -24);
    }

    /** The same as validRscp. */
    public static Integer validateRscp(int value) {
        return validRscp(value);
    }

    public static Integer validLevel(int value) {
        return inRange(value, 0, 4);
    }

    /** The same as validLevel. */
    public static Integer validateLevel(int value) {
        return validLevel(value);
    }
}
