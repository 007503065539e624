/*
 * Runs the system ping command against the Wi-Fi gateway on its own thread and records each output
 * line with a timestamp. The constructor reads settings from a Bundle with defaults, and run
 * converts them to seconds and builds the command. A PingErrorReader thread runs alongside the
 * reading loop with the same end time. Lines go into a map keyed by a counter, and reading stops
 * at end of output, at the deadline, or when running is cleared.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.bradania.android.sdk.Public.EDebug;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PingProbe extends Thread {
    public final String gateway;
    public final int pingCount;
    public int pingTimeout;
    public int pingDeadline;
    public double pingSleep;
    public final boolean routerPing;
    public final AtomicInteger resultCounter;
    public TreeMap results;
    public Thread pingThread;
    public boolean running = true;

    public PingProbe(Context context, Bundle bundle) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The DHCP gateway integer is turned into dotted-quad text for the command line.
        this.gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
        this.pingCount = bundle.getInt("pingCount", 370);
        this.pingTimeout = bundle.getInt("pingTimeout", 5000);
        this.pingDeadline = bundle.getInt("pingDeadline", 370000);
        this.pingSleep = (double) bundle.getInt("pingSleep", 1000);
        this.routerPing = bundle.getBoolean("routerPing", true);
        this.resultCounter = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        if (this.routerPing) {
            AtomicInteger resOne = this.resultCounter;
            // Integer division to seconds: the default 5000 ms becomes 5 and 370000 becomes 370,
            // while a timeout under 1000 ms becomes 0.
            this.pingTimeout /= 1000;
            this.pingDeadline /= 1000;
            this.pingSleep /= 1000.0;
            // The interval is floored at 0.2 s, so a pingSleep of 100 ms (0.1 s) is sent as 0.2.
            if (this.pingSleep < 0.2) {
                this.pingSleep = 0.2;
            }
            this.results = new TreeMap();

            try {
                String pCommand =
                        "ping -c " + this.pingCount + " -i "
                                + (double)this.pingSleep
                                + " -n -s 32 -t 128 -w "
                                + this.pingDeadline
                                + " -W "
                                + this.pingTimeout
                                + " -v "
                                + this.gateway;
                EDebug.l("ProbeCommands:GetPing: %s", pCommand);
                Process proc = Runtime.getRuntime().exec(pCommand);
                EDebug.l("Ping process after exec() | " + proc.toString());
                // pingDeadline is now in seconds, so it is scaled back to ms; the default gives
                // now plus 370000 ms.
                long endTime = System.currentTimeMillis() + (long)(this.pingDeadline * 1000);
                InputStream in = proc.getInputStream();
                InputStreamReader inReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inReader);
                EDebug.l("Ping process after process.getInputStream()");
                this.pingThread = new Thread(new PingErrorReader(this, proc, endTime));
                this.pingThread.start();

                String s = bufReader.readLine();

                while (s != null && System.currentTimeMillis() < endTime && this.running) {
                    // The counter starts at 0, so the first line gets key 1, and each value reads
                    // millis|line.
                    this.results.put(resOne.incrementAndGet(), System.currentTimeMillis() + "|" + s);
                    EDebug.l("RESULT -> ID: " + resOne.get() + " | " + s);
                    EDebug.l("---------------");

                    s = bufReader.readLine();
                }

                this.pingThread.interrupt();
            } catch (Exception ex) {
                EDebug.l(ex);
            } finally {
                // Interrupted here too so the reader thread is stopped even when exec or reading
                // threw.
                if (this.pingThread != null) {
                    this.pingThread.interrupt();
                }

            }
        } else {
            EDebug.l("PING test not allow!");
        }

    }
}
