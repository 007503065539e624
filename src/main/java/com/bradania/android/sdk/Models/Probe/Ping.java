package com.bradania.android.sdk.Models.Probe;

import java.util.ArrayList;

/**
 * The outcome of one ping series (CollectorState.pingHost): the round-trip time of every reply in
 * ms, in arrival order, how many requests were sent and answered, and the smallest time (0 when
 * nothing came back).
 */
public class Ping {
    public ArrayList<Double> Times = new ArrayList<>();
    public int Sent;
    public int Received;
    public double MinPing;
}
