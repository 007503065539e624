/*
 * Immutable pair of repeat and flex intervals with value equality. equals requires the exact class
 * and both longs equal. hashCode is 31 times the repeat hash plus the flex hash: for (1, 2),
 * Long.hashCode gives 1 and 2, so 31 + 2 = 33. toString prints both fields in braces.
 */
package unnamed;

public final class PeriodicityInfo {
    public final long repeatIntervalMillis;

    public final long flexIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares classes exactly instead of using instanceof, so only another PeriodicityInfo
        // can be equal.
        if (obj == null || !PeriodicityInfo.class.equals(obj.getClass())) return false;
        PeriodicityInfo periodicityInfo = (PeriodicityInfo) obj;
        if (periodicityInfo.repeatIntervalMillis == this.repeatIntervalMillis && periodicityInfo.flexIntervalMillis == this.flexIntervalMillis) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic may overflow and wrap, which is harmless for a hash; equal pairs still
        // always get equal hashes.
        int repeatHash = Long.hashCode(repeatIntervalMillis) * 31;
        int flexHash = Long.hashCode(flexIntervalMillis);
        int result = repeatHash + flexHash;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PeriodicityInfo{repeatIntervalMillis=");
        builder.append(repeatIntervalMillis);
        builder.append(", flexIntervalMillis=");
        builder.append(flexIntervalMillis);
        builder.append('}');
        String string = builder.toString();
        return string;
    }
}
