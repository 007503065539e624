/*
 * Immutable value for received and transmitted byte and packet counts, with equality and hashing
 * both defined over all four fields.
 */
package unnamed;

public final class TrafficCounters {
    public final long rxBytes;
    public final long txBytes;
    public final long rxPackets;
    public final long txPackets;

    public TrafficCounters(long rxBytes, long txBytes, long rxPackets, long txPackets) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.rxPackets = rxPackets;
        this.txPackets = txPackets;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other != null && other instanceof TrafficCounters) {
            TrafficCounters counters = (TrafficCounters) other;
            // Fields are compared in turn through xz.c, and the first mismatch returns false.
            if (!xz.c(this.rxBytes, counters.rxBytes)) return false;
            else if (!xz.c(this.txBytes, counters.txBytes)) return false;
            else if (!xz.c(this.rxPackets, counters.rxPackets)) return false;
            else if (!xz.c(this.txPackets, counters.txPackets)) return false;
            else return true;
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        int seed = xz.h;
        // rxBytes' hash times 31 is folded with txBytes and then rxPackets through
        // StringUtils.combineHash with factor 31, and txPackets' hash is added. Equal counters
        // hash alike because equals and hashCode use the same four fields.
        int hash = StringUtils.combineHash(StringUtils.combineHash(Long.hashCode(rxBytes) * 31, 31, txBytes), 31, rxPackets);
        return Long.hashCode(txPackets) + hash;
    }
}
