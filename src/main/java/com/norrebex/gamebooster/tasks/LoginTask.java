/*
 * Runs as a timer task that gathers a device id, the uname machine name, the display language, a
 * fixed client version and the SDK level, hands them to the supplied LoginFunction, and resolves
 * the promise with its integer result. The promise is rejected only when the device id is null or
 * empty. localExec is a separate helper that runs a shell command and returns its output.
 */
package com.norrebex.gamebooster.tasks;

import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.util.Log;

import com.norrebex.gamebooster.Const;
import com.norrebex.gamebooster.Utils;
import com.facebook.react.bridge.Promise;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;
import java.util.TimerTask;

public class LoginTask extends TimerTask {
    private final Context context;
    private final LoginFunction loginFunction;
    private final Promise promise;

    /**
     * Sent as clientVersion in every LoginParams that run builds.
     */
    private final String clientVersion = "3.4.6";

    public LoginTask(Context context, LoginFunction loginFunction, Promise promise) {
        this.context = context;
        this.loginFunction = loginFunction;
        this.promise = promise;
    }

    @Override
    public void run() {
        String hwid = Utils.getDeviceId(context);
        String cpuId = getCpuId();
        // Display name of the language, such as "English", not a language code.
        String lang = Locale.getDefault().getDisplayLanguage();
        // Gives text such as "Android 33" from the integer SDK level.
        String osversion = "Android " + Build.VERSION.SDK_INT;

        // Only the device id is checked; cpuId and lang are passed on unchecked.
        if (hwid == null || hwid.isEmpty()) {
            if (Const.DEBUG_LOG) { Log.i(Const.LOGIN_TASK_TAG, "No hardwareId found!"); }
            promise.reject("Error", "No hardwareId found");
            return;
        }

        if (Const.DEBUG_LOG) { Log.i(Const.LOGIN_TASK_TAG, "hwid: " + hwid + ", cpuId: " + cpuId + ", language: " + lang + ", clientVersion: " + clientVersion + ", osVersion: " + osversion); }

        LoginParams params = new LoginParams(
                hwid,
                cpuId,
                lang,
                clientVersion,
                osversion
        );

        // The call runs on the timer thread before the promise is resolved, and whatever int it
        // returns becomes the promise value.
        int result = loginFunction.execute(params);

        promise.resolve(result);
    }

    @FunctionalInterface
    public interface LoginFunction {
        int execute(final LoginParams params);
    }

    public static class LoginParams {
        public final int _unusedDeprecatedParam = 0;
        public final String hwid;
        public final String cpuId;
        public final String lang;
        public final String clientVersion;
        public final String osVersion;

        public LoginParams(String hwid, String cpuId, String lang, String clientVersion, String osVersion) {
            this.hwid = hwid;
            this.cpuId = cpuId;
            this.lang = lang;
            this.clientVersion = clientVersion;
            this.osVersion = osVersion;
        }
    }

    public static String getCpuId() {
        return Os.uname().machine;
    }

    /**
     * Reads the command's stdout, then waits for it to exit. Lines are joined by "\n" with no
     * trailing newline. Any exception yields null.
     */
    public static String localExec(String cmd) {
        String line;
        StringBuilder sb = new StringBuilder();
        String s = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(cmd);
            InputStreamReader r = new InputStreamReader(process
                    .getInputStream());
            LineNumberReader input = new LineNumberReader(r);
            while ((line = input.readLine()) != null) {
                // getLineNumber is 1 right after the first readLine, so a newline goes only before
                // each later line: lines "a" and "b" give "a\nb".
                if (input.getLineNumber() != 1)
                    sb.append("\n");

                sb.append(line);
            }
            input.close();
            // Waits for exit only after stdout is drained, so a process blocked on a full output
            // pipe can still finish.
            process.waitFor();

            s = sb.toString();

        } catch (Exception e) {
            s = null;
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs on success and failure alike, so the process is destroyed either way.
                process.destroy();
            }
        }

        return s;

    }
}
