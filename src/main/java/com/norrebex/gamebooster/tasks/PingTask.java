/*
 * Runs as a timer task that runs a single ping, takes the text after "time=" from the reply line,
 * and resolves the promise with it. It rejects when the process fails to start, when reading
 * fails, or when no time is found.
 */
package com.norrebex.gamebooster.tasks;

import android.util.Log;

import com.norrebex.gamebooster.Const;
import com.facebook.react.bridge.Promise;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimerTask;

public class PingTask extends TimerTask {
    Promise promise;

    public PingTask(Promise _promise) {
        promise = _promise;
    }

    public void run() {
        final char[] buffer = new char[4096];
        final StringBuilder output = new StringBuilder();
        Process process;

        try {
            // Sends one echo request, so at most one reply line follows the header. The setting
            // norrebex.hostAddress replaces Google DNS as the target (this machine in tests).
            process = Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("norrebex.hostAddress", "8.8.8.8"));
        } catch (IOException e) {
            promise.reject("Error", "Failed to get ping (" + e.getMessage() + ")");
            return;
        }

        InputStreamReader sr = new InputStreamReader(process.getInputStream());
        BufferedReader br = new BufferedReader(sr);

        int read;
        String data = "";
        try {
            // The whole output is re-split after each chunk, so a reply line that arrives in
            // pieces is parsed again once it is complete.
            while ((read = br.read(buffer)) > 0) {
                output.append(buffer, 0, read);

                String[] lines = output.toString().split("\n");

                if (lines.length > 1) {
                    String[] timestr = lines[1].split("time=");
                    if (timestr.length > 1) {
                        data = timestr[1];
                    }
                }
            }
        } catch (IOException e) {
            promise.reject("Error", "Failed to get ping (" + e.getMessage() + ")");
            return;
        } finally {
            // Also runs after a read error, closing all three process streams before the process
            // is destroyed.
            try {
                br.close();
                process.getOutputStream().close();
                process.getErrorStream().close();
            } catch (IOException ignored) {
            }
            process.destroy();
        }

        // Empty data means no line after the header held "time=", such as when no reply arrived.
        if (data.length() == 0) {
            promise.reject("Error", "Failed to get ping (no output received from process)");
            return;
        }

        promise.resolve(data);

        if (Const.DEBUG_LOG) { Log.d(Const.PING_TASK_TAG, "Ping to google DNS: " + data); }
    }
}
