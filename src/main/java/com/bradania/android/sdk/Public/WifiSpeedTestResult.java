package com.bradania.android.sdk.Public;

import java.util.ArrayList;

/**
 * Result of the Wi-Fi speed test: router latency in ms, frequency in MHz, signal strength in dBm,
 * speed and link speed in Mbps, transferred MB, and the per-sample lists.
 */
public class WifiSpeedTestResult {
    private final int routerLatency;
    private final int frequency;
    private final int signalStrength;
    private final double speed;
    private final double linkSpeed;
    private final double transferredMb;
    private final ArrayList wifiSamples;
    private final ArrayList deviceSamples;
    private final ArrayList linkSpeedSamples;
    private final ArrayList procWifiSamples;
    private final ArrayList rssiSamples;
    private final ArrayList signalLevelSamples;
    /** No sampler of this test pings the router during the transfer, so this stays empty. */
    private final ArrayList pingToRouterSamples = new ArrayList();

    public WifiSpeedTestResult(int routerLatency, int frequency, int signalStrength, double speed, double linkSpeed,
            double transferredMb, ArrayList wifiSamples, ArrayList deviceSamples, ArrayList linkSpeedSamples,
            ArrayList procWifiSamples, ArrayList rssiSamples, ArrayList signalLevelSamples) {
        this.routerLatency = routerLatency;
        this.frequency = frequency;
        this.signalStrength = signalStrength;
        this.speed = speed;
        this.linkSpeed = linkSpeed;
        this.transferredMb = transferredMb;
        this.wifiSamples = wifiSamples;
        this.deviceSamples = deviceSamples;
        this.linkSpeedSamples = linkSpeedSamples;
        this.procWifiSamples = procWifiSamples;
        this.rssiSamples = rssiSamples;
        this.signalLevelSamples = signalLevelSamples;
    }

    public int getRouterLatency() {
        return routerLatency;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public double getSpeed() {
        return speed;
    }

    public double getLinkSpeed() {
        return linkSpeed;
    }

    public double getTransferredMb() {
        return transferredMb;
    }

    public ArrayList getWifiSamples() {
        return wifiSamples;
    }

    public ArrayList getLinkSpeedSamples() {
        return linkSpeedSamples;
    }

    public ArrayList getPingToRouterSamples() {
        return pingToRouterSamples;
    }

    public ArrayList getRSSISamples() {
        return rssiSamples;
    }

    public ArrayList getSignalLevelSamples() {
        return signalLevelSamples;
    }

    public ArrayList getProcWifiSamples() {
        return procWifiSamples;
    }
}
