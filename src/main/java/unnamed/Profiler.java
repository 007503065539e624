package unnamed;

import android.net.TrafficStats;

import java.util.ArrayList;

/**
 * Process-wide sampler of the device's mobile data throughput, read by the passive throughput and
 * packet traffic modules. start() runs a background thread, while active is true, that reads the
 * mobile byte counters of TrafficStats every 100 ms. Every tick whose direction is started
 * (downlinkStarted/uplinkStarted, set by the throughput module for each batch and cleared by
 * stopCollecting) adds its rate to the detail buffers (pendingSamples for downlink, pendingResults
 * for uplink); every 10 ticks the rate over that second becomes downlinkSpeed/uplinkSpeed and is
 * appended to downlinkSamples/uplinkSamples. Rates are in Mbit/s; a speed of -1 means unknown (not
 * running, or no mobile counters on this device). Clearing active ends the thread. All fields are
 * guarded by the instance's lock.
 */
public final class Profiler {
    private static final long TICK_MS = 100L;
    private static final int TICKS_PER_SECOND = 10;

    private static Profiler instance;

    public boolean active;
    public boolean downlinkStarted;
    public boolean uplinkStarted;
    public double downlinkSpeed = -1;
    public double uplinkSpeed = -1;
    public final ArrayList<Double> downlinkSamples = new ArrayList<>();
    public final ArrayList<Double> uplinkSamples = new ArrayList<>();
    public final ArrayList<Double> pendingSamples = new ArrayList<>();
    public final ArrayList<Double> pendingResults = new ArrayList<>();
    private Thread sampler;

    public static synchronized Profiler getInstance() {
        if (instance == null) {
            instance = new Profiler();
        }
        return instance;
    }

    /** Starts sampling; a sampler thread that is still running is kept. */
    public synchronized void start() {
        active = true;
        if (sampler != null) {
            return;
        }
        sampler = new Thread(this::sample, "Profiler");
        sampler.setDaemon(true);
        sampler.start();
    }

    /** Stops the detail collection of both directions until a module marks them started again. */
    public synchronized void stopCollecting() {
        downlinkStarted = false;
        uplinkStarted = false;
    }

    /** Returns the downlink detail samples gathered since the last call and clears them. */
    public synchronized ArrayList<Double> getDownlinkDetails() {
        ArrayList<Double> details = new ArrayList<>(pendingSamples);
        pendingSamples.clear();
        return details;
    }

    /** Returns the uplink detail samples gathered since the last call and clears them. */
    public synchronized ArrayList<Double> getUplinkDetails() {
        ArrayList<Double> details = new ArrayList<>(pendingResults);
        pendingResults.clear();
        return details;
    }

    private static double toMbps(long bytes, long millis) {
        return bytes * 8.0 / 1000.0 / millis;
    }

    private void sample() {
        long rx = TrafficStats.getMobileRxBytes();
        long tx = TrafficStats.getMobileTxBytes();
        long time = System.currentTimeMillis();
        long secondRx = rx;
        long secondTx = tx;
        long secondTime = time;
        int ticks = 0;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Thread.sleep(TICK_MS);
                long newRx = TrafficStats.getMobileRxBytes();
                long newTx = TrafficStats.getMobileTxBytes();
                long now = System.currentTimeMillis();
                ticks++;
                synchronized (this) {
                    if (!active) {
                        // Cleared under the same lock that start() checks, so a later start()
                        // always runs a new thread.
                        sampler = null;
                        downlinkSpeed = -1;
                        uplinkSpeed = -1;
                        return;
                    }
                    // TrafficStats answers UNSUPPORTED (-1) on devices without mobile counters.
                    boolean supported = newRx != TrafficStats.UNSUPPORTED && newTx != TrafficStats.UNSUPPORTED
                            && rx != TrafficStats.UNSUPPORTED && tx != TrafficStats.UNSUPPORTED;
                    if (supported && now > time) {
                        if (downlinkStarted) {
                            pendingSamples.add(toMbps(Math.max(0L, newRx - rx), now - time));
                        }
                        if (uplinkStarted) {
                            pendingResults.add(toMbps(Math.max(0L, newTx - tx), now - time));
                        }
                    }
                    if (ticks >= TICKS_PER_SECOND) {
                        if (supported && secondRx != TrafficStats.UNSUPPORTED && secondTx != TrafficStats.UNSUPPORTED
                                && now > secondTime) {
                            downlinkSpeed = toMbps(Math.max(0L, newRx - secondRx), now - secondTime);
                            uplinkSpeed = toMbps(Math.max(0L, newTx - secondTx), now - secondTime);
                            downlinkSamples.add(downlinkSpeed);
                            uplinkSamples.add(uplinkSpeed);
                        } else {
                            downlinkSpeed = -1;
                            uplinkSpeed = -1;
                        }
                        secondRx = newRx;
                        secondTx = newTx;
                        secondTime = now;
                        ticks = 0;
                    }
                }
                rx = newRx;
                tx = newTx;
                time = now;
            }
        } catch (InterruptedException e) {
            synchronized (this) {
                if (sampler == Thread.currentThread()) {
                    sampler = null;
                }
                downlinkSpeed = -1;
                uplinkSpeed = -1;
            }
        }
    }
}
