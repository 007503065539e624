package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.text.format.Formatter;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;

/**
 * The monitors SpeedTestTask runs on their own threads while a test transfers data; each writes
 * into the task's sample fields. kind 0: Wi-Fi link speed and RSSI every 500 ms while
 * wifiMonitorRunning. kind 1: the phone-state listener (service states and signal strengths) on
 * its own looper, which stopAllThreads quits. kind 2: counts of the cellular signal level (0-4),
 * one per second, until interrupted. kind 3: one ping to the Wi-Fi router per second while
 * monitorRunning. kind 5 is never run: it is the target a TelephonyStateListener of kind 5 writes
 * through (collector).
 */
public final class EventHolder implements Runnable {
    public final SpeedTestTask collector;
    public final int kind;

    public EventHolder(SpeedTestTask collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                monitorWifi();
                return;
            case 1:
                listenPhoneState();
                return;
            case 2:
                countSignalLevels();
                return;
            case 3:
                pingRouter();
                return;
            default:
                throw new IllegalStateException("EventHolder: no branch for kind " + this.kind);
        }
    }

    private void monitorWifi() {
        SpeedTestTask task = this.collector;
        task.wifiMonitorRunning = true;
        try {
            WifiManager wifiManager = (WifiManager) task.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            while (task.wifiMonitorRunning && !Thread.currentThread().isInterrupted()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    task.linkSpeedSamples.add((double) wifiInfo.getLinkSpeed());
                    task.rssiSamples.add(wifiInfo.getRssi());
                }
                Thread.sleep(500L);
            }
        } catch (InterruptedException e) {
            // stopped by the task
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void listenPhoneState() {
        SpeedTestTask task = this.collector;
        try {
            Looper.prepare();
            task.loopers[0] = Looper.myLooper();
            task.phoneStateMonitor = new TelephonyStateListener(new EventHolder(task, 5), 5);
            task.telephonyManager.listen(task.phoneStateMonitor,
                    PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            Looper.loop();
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void countSignalLevels() {
        SpeedTestTask task = this.collector;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                SignalStrength signalStrength = task.telephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    int level = signalStrength.getLevel();
                    synchronized (task.signalLevelCounts) {
                        task.signalLevelCounts.put(level, task.signalLevelCounts.get(level) + 1);
                    }
                }
                Thread.sleep(1000L);
            }
        } catch (InterruptedException e) {
            // stopped by the task
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void pingRouter() {
        SpeedTestTask task = this.collector;
        task.monitorRunning = true;
        try {
            WifiManager wifiManager = (WifiManager) task.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
            while (task.monitorRunning && !Thread.currentThread().isInterrupted()) {
                long start = System.currentTimeMillis();
                // One request, 1 s to answer.
                PingResult ping = PingEstimator.measurePing(gateway, 1, 1, 1, 0.2D);
                if (!ping.array.isEmpty()) {
                    task.pingToRouterSamples.add((double) ping.array.get(0));
                }
                long rest = 1000L - (System.currentTimeMillis() - start);
                if (rest > 0L) {
                    Thread.sleep(rest);
                }
            }
        } catch (InterruptedException e) {
            // stopped by the task
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
