package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.PingResult;

/**
 * The samplers a WifiSpeedTester runs while its UDP load is on. kind 0 (startLinkSampler): the
 * Wi-Fi link speed (Mbps, into linkSpeedSamples) and RSSI (dBm, into rssiSamples) every 500 ms
 * while linkSamplingActive. kind 1 (startPingSampler): one ping to the gateway per 500 ms while
 * pingSamplingActive, the round trip in whole ms into procWifiSamples. Both also end when
 * interrupted.
 */
public final class SamplerTask implements Runnable {
    public final WifiSpeedTester tester;
    public final int kind;

    public SamplerTask(WifiSpeedTester tester, int kind) {
        this.tester = tester;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                sampleLink();
                return;
            case 1:
                samplePing();
                return;
            default:
                throw new IllegalStateException("SamplerTask: no branch for kind " + this.kind);
        }
    }

    private WifiManager wifiManager() {
        return (WifiManager) this.tester.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void sampleLink() {
        WifiSpeedTester tester = this.tester;
        tester.linkSamplingActive = true;
        try {
            WifiManager wifiManager = wifiManager();
            while (tester.linkSamplingActive && !Thread.currentThread().isInterrupted()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    tester.linkSpeedSamples.add((double) wifiInfo.getLinkSpeed());
                    tester.rssiSamples.add(wifiInfo.getRssi());
                }
                Thread.sleep(500L);
            }
        } catch (InterruptedException e) {
            // stopped by the tester
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void samplePing() {
        WifiSpeedTester tester = this.tester;
        tester.pingSamplingActive = true;
        try {
            DhcpInfo dhcpInfo = wifiManager().getDhcpInfo();
            String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
            while (tester.pingSamplingActive && !Thread.currentThread().isInterrupted()) {
                long start = System.currentTimeMillis();
                // One request, 1 s to answer.
                PingResult ping = PingEstimator.measurePing(gateway, 1, 1, 1, 0.2D);
                if (!ping.array.isEmpty()) {
                    tester.procWifiSamples.add((long) Math.round(ping.array.get(0)));
                }
                long rest = 500L - (System.currentTimeMillis() - start);
                if (rest > 0L) {
                    Thread.sleep(rest);
                }
            }
        } catch (InterruptedException e) {
            // stopped by the tester
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
