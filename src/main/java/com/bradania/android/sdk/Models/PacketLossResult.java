package com.bradania.android.sdk.Models;

/**
 * Outcome of the background UDP packet-loss test. Losses are percentages and stay null when the
 * direction could not be measured; packetLoss is their mean and is set only when both are known.
 * packetsOutOfOrder counts sequence jumps that are not explained by lost packets, maxSequential
 * and minSequential are the longest and shortest in-order runs, and packetDiscard is lost plus
 * out-of-order packets as a percentage of those sent.
 */
public class PacketLossResult {
    public Double packetLoss;
    public Double packetLossUL;
    public Double packetLossDL;
    public int packetsOutOfOrder;
    public int maxSequential;
    public int minSequential;
    public double packetDiscard;
}
