package com.bradania.android.sdk.Public;

import java.util.ArrayList;

/**
 * Outcome of a series of pings to one host: the round-trip times in ms in arrival order, the
 * smallest of them, and the packet counts.
 */
public class PingResult {
    /** Round-trip times in ms (Float), in the order the replies arrived. */
    public ArrayList<Float> array = new ArrayList<>();
    /** The smallest round-trip time in ms; 0 when no reply arrived. */
    public float min;
    public int packetsTransmitted;
    public int packetsReceived;
    /** Replies that arrived after a reply to a later request. */
    public int packetsOutOfOrder;

    /** Requests without a reply, as a percentage of those sent; 0 when none was sent. */
    public double getPacketLoss() {
        if (packetsTransmitted <= 0) {
            return 0.0D;
        }
        return (double) (packetsTransmitted - packetsReceived) * 100.0D / packetsTransmitted;
    }

    /**
     * Requests without a reply plus replies out of order, as a percentage of those sent; 0 when
     * none was sent.
     */
    public double getPacketDiscard() {
        if (packetsTransmitted <= 0) {
            return 0.0D;
        }
        return (double) (packetsTransmitted - packetsReceived + packetsOutOfOrder) * 100.0D / packetsTransmitted;
    }
}
