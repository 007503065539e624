/*
 * Immutable value with three ints, level, rssi and percent; equals, hashCode and toString are all
 * based on these three fields.
 */
package unnamed;

public final class WifiInfo2 {
    public final int level;
    public final int rssi;
    public final int percent;

    public WifiInfo2(int level, int rssi, int percent) {
        this.level = level;
        this.rssi = rssi;
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WifiInfo2)) return false;
        WifiInfo2 other = (WifiInfo2) obj;
        if (level != other.level) return false;
        if (rssi != other.rssi) return false;
        return percent == other.percent;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is (level*31 + rssi)*31 +
        // percent; for example, level 1, rssi -50 and percent 80 give (31 - 50)*31 + 80 = -509,
        // and overflow simply wraps.
        int h = Integer.hashCode(level) * 31;
        h = (h + Integer.hashCode(rssi)) * 31;
        return Integer.hashCode(percent) + h;
    }

    @Override
    public final String toString() {
        return "WifiInfo(level=" + level + ", rssi=" + rssi + ", percent=" + percent + ")";
    }
}
