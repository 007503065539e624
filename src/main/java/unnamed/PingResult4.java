/*
 * Immutable value holding a ping's latency, host and protocol, with equality, hashing and text
 * form over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PingResult4 {
    public final String host;
    public final double latency;
    public final String protocol;

    public PingResult4(double latency, String host, String protocol) {
        // Only host is null-checked; hashCode calls protocol.hashCode() directly, so it needs a
        // non-null protocol.
        Intrinsics.checkNotNullParameter(host, "host");
        this.latency = latency;
        this.host = host;
        this.protocol = protocol;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PingResult4)) return false;
        PingResult4 o = (PingResult4) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.latency, o.latency) != 0) return false;
        if (!Intrinsics.areEqual(this.host, o.host)) return false;
        return Intrinsics.areEqual(this.protocol, o.protocol);
    }

    @Override
    public final int hashCode() {
        int hash = BundleMapHelper.combineHash(Double.hashCode(this.latency) * 31, 31, this.host);
        return this.protocol.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // For latency 12.5, host "a" and protocol "icmp" this yields "PingResult(latency=12.5,
        // host=a, protocol=icmp)".
        StringBuilder sb = new StringBuilder("PingResult(latency=");
        // build string in order: latency, host, protocol
        sb.append(this.latency).append(", host=");
        sb.append(this.host);
        sb.append(", protocol=");
        sb.append(this.protocol);
        sb.append(")");
        return sb.toString();
    }
}
