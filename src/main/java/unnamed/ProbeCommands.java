package unnamed;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Models.DebugCounters;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs probe commands, sends their results to the results host (/logc, with a "logC" backup row
 * when that fails), and reads the device and network values that probe results carry.
 *
 * A probe command line is "PROBE|id=<id>[|type=..]<CMD><NAME>|key=value|...|": the part before
 * "<CMD>" names the job, the part after it is the command and its parameters. Of the command
 * interpreter only two commands are known from the tree: VOIP (VoipTestTask builds it and
 * VoipCallTask runs it) and the page-load probe PAGELOADWPTCEF (CellFlags.runYouTubeProbe runs it,
 * as the YouTube test does); other command names are reported as unsupported.
 */
public final class ProbeCommands {
    /**
     * Mobile traffic (MB, received plus sent) the last runCommand used. ConfigJobHelper adds it to
     * the monthly mobile counters after each command run off Wi-Fi.
     */
    public static volatile float usedMb;

    private ProbeCommands() {
    }

    /**
     * Runs the command of the request on the calling thread, sends the result (sendResult), and
     * returns the command line followed by the result fields ("|key=value"), "|RETRY" appended
     * when the command may not run now (roaming not allowed, or the current time inside an
     * excluded hour range; a forced request skips these checks), or null when the command is not
     * supported or failed. The callback, when given, receives the VoIP progress and result.
     */
    public static String runCommand(Context context, ProbeRequest request, VoipTaskListener callback) {
        usedMb = 0f;
        String commandLine = request.command;
        EDebug.l("ProbeCommands::runCommand() -> " + commandLine);
        int cmdIndex = commandLine.indexOf("<CMD>");
        if (cmdIndex < 0) {
            EDebug.l("ProbeCommands::runCommand(): no <CMD> in the command line");
            return null;
        }
        String command = commandLine.substring(cmdIndex + "<CMD>".length());

        if (!request.forced) {
            if (!request.roamingAllowed) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && CommonUtils.isRoaming(context, telephonyManager)) {
                    EDebug.l("ProbeCommands::runCommand(): roaming not allowed");
                    return commandLine + "|RETRY";
                }
            }
            Calendar now = Calendar.getInstance();
            if (!CommonUtils.isTimeOutsideExcludedRanges(request.excludedHours, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))) {
                EDebug.l("ProbeCommands::runCommand(): excluded hour range");
                return commandLine + "|RETRY";
            }
        }

        String[] parts = command.split(Pattern.quote("|"));
        String name = parts.length > 0 ? parts[0] : "";
        long mobileBytesBefore = mobileBytes();
        try {
            if (name.equals("VOIP")) {
                String result = withFields(commandLine, runVoip(parts, callback));
                sendResult(context, request.tag, result);
                return result;
            }
            if (name.equals("PAGELOADWPTCEF")) {
                // The page-load probe reads its own parameters from the command; its result is
                // the page's "key=value|..." text with fullyLoaded and the optional sections.
                String pageResult = CellFlags.runYouTubeProbe(context, command);
                if (pageResult.contains("ERROR")) {
                    EDebug.l("ProbeCommands::runCommand(): " + pageResult);
                    return null;
                }
                String result = withFields(commandLine, "|" + pageResult);
                sendResult(context, request.tag, result);
                return result;
            }
            EDebug.l("ProbeCommands::runCommand(): unsupported command " + name);
            return null;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        } finally {
            long mobileBytesAfter = mobileBytes();
            if (mobileBytesBefore >= 0 && mobileBytesAfter >= mobileBytesBefore) {
                usedMb = (mobileBytesAfter - mobileBytesBefore) / 1024f / 1024f;
            }
        }
    }

    /** Runs the command of the request on the calling thread; the returned line is not used. */
    public static void send(Context context, ProbeRequest request, VoipTaskListener callback) {
        runCommand(context, request, callback);
    }

    /**
     * Sends a command's result line, as JSON {"Result": line}, to {results url}/{tag} (the tag is
     * "logc"), the way SpeedTestTask sends its results to /logs: the custom results URL wins, the
     * built-in host is skipped while sendLogsAllowed is off, and the auth token is sent when set.
     * On anything but HTTP 200 the JSON, with a "Backup" timestamp, is stored as a "logC" row that
     * BackupWorker resends through sendBackupToLogC.
     */
    private static void sendResult(Context context, String tag, String resultLine) {
        String logsUrl = AppConfig.buildConfig(context).logsUrl;
        String custLogUrl = ConfigLoader.getSendResultsUrl(context);
        if (custLogUrl != null) {
            logsUrl = custLogUrl;
        }
        if (logsUrl.contains("telemetry.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
            EDebug.l("ProbeCommands::sendResult - permission denied");
            return;
        }
        JSONObject json = new JSONObject();
        int respCode = 0;
        try {
            json.put("Result", resultLine);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            String authToken = PreferencesStore.getInstance(context).getStringPref("key_auth_token", "");
            if (authToken.trim().isEmpty()) {
                respCode = HttpClientProvider.getInstance().api.postBody(logsUrl + "/" + tag, body).execute().code();
            } else {
                respCode = HttpClientProvider.getInstance().api.postWithAuthorization(logsUrl + "/" + tag, body, authToken).execute().code();
            }
        } catch (Exception e) {
            EDebug.l("Error send logC : " + e);
        }
        if (respCode == 200) {
            Analytics.getInstance().incrementCounter(context, DebugCounters.Counter.SENT_LOG_C);
            return;
        }
        try {
            json.put("Backup", System.currentTimeMillis());
            BackupLogEntry backupLog = new BackupLogEntry(0);
            backupLog.timestamp = System.currentTimeMillis();
            backupLog.type = "logC";
            backupLog.data = json.toString();
            AppDatabase.getInstance(context).getMeasurementDao().insertAll(new BackupLogEntry[]{backupLog});
            Analytics.getInstance().incrementCounter(context, DebugCounters.Counter.DB_LOG_C);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * Sends a stored "logC" backup row to {results url}/logc, as SpeedTestTask sends "logS" rows
     * to /logs. True only on HTTP 200.
     */
    public static boolean sendBackupToLogC(Context context, String data) {
        EDebug.l("ProbeCommands::sendBackupToLogC - START");
        String logsUrl = AppConfig.buildConfig(context).logsUrl;
        String custLogUrl = ConfigLoader.getSendResultsUrl(context);
        if (custLogUrl != null) {
            logsUrl = custLogUrl;
        }
        if (logsUrl.contains("telemetry.example") && !AppConfig.buildConfig(context).sendLogsAllowed) {
            EDebug.l("ProbeCommands::sendBackupToLogC - permission denied");
            return false;
        }
        int respCode = 0;
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
            String authToken = PreferencesStore.getInstance(context).getStringPref("key_auth_token", "");
            if (authToken.trim().isEmpty()) {
                respCode = HttpClientProvider.getInstance().api.postBody(logsUrl + "/logc", body).execute().code();
            } else {
                respCode = HttpClientProvider.getInstance().api.postWithAuthorization(logsUrl + "/logc", body, authToken).execute().code();
            }
        } catch (Exception e) {
            EDebug.l("Error send logC : " + e);
        }
        return respCode == 200;
    }

    /** RSSI (dBm) of the connected Wi-Fi network, or null when not on Wi-Fi. */
    public static String getRssi(Context context) {
        try {
            if (!CommonUtils.isWifiConnected(context)) {
                return null;
            }
            WifiInfo wifiInfo = CommonUtils.getWifiInfo(context);
            return wifiInfo != null ? String.valueOf(wifiInfo.getRssi()) : null;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }

    /** Name of the data network type ("LTE", "NR", ...), or null when it cannot be read. */
    public static String getCellularType(Context context, TelephonyManager telephonyManager) {
        try {
            Integer networkType = CommonUtils.getNetworkTypeBlocking(context, telephonyManager);
            return networkType != null ? CommonUtils.getNetworkTypeName(networkType) : null;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }

    /** The system's SignalStrength description (API 28 and up), or null. */
    public static String getSignalStrength(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            SignalStrength signalStrength = telephonyManager.getSignalStrength();
            return signalStrength != null ? signalStrength.toString() : null;
        } catch (Exception e) {
            EDebug.l(e);
            return null;
        }
    }

    /**
     * Readings of the registered LTE cell, under the keys PCellInfo uses (LteRsrp, LteRsrq,
     * LteRssi, LteRssnr, LteCqi, LteLevel, LteTimingAdvance, LtePci). Readings outside the valid
     * ranges are left out; the map is empty without a registered LTE cell or location permission.
     */
    public static HashMap getCellInfo(Context context) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return result;
            }
            List<CellInfo> cells = telephonyManager.getAllCellInfo();
            if (cells == null) {
                return result;
            }
            for (CellInfo cell : cells) {
                if (!cell.isRegistered() || !(cell instanceof CellInfoLte)) {
                    continue;
                }
                CellSignalStrengthLte strength = ((CellInfoLte) cell).getCellSignalStrength();
                CellIdentityLte identity = ((CellInfoLte) cell).getCellIdentity();
                putIfValid(result, "LteRsrp", LteSignalRanges.validRsrp(strength.getRsrp()));
                putIfValid(result, "LteRsrq", LteSignalRanges.validRsrq(strength.getRsrq()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    putIfValid(result, "LteRssi", LteSignalRanges.validRssi(strength.getRssi()));
                }
                // getRssnr is in 0.1 dB units.
                if (strength.getRssnr() != Integer.MAX_VALUE) {
                    putIfValid(result, "LteRssnr", LteSignalRanges.validRssnr(strength.getRssnr() / 10));
                }
                putIfValid(result, "LteCqi", LteSignalRanges.validCqi(strength.getCqi()));
                putIfValid(result, "LteLevel", LteSignalRanges.validLevel(strength.getLevel()));
                putIfValid(result, "LteTimingAdvance", LteSignalRanges.validTimingAdvance(strength.getTimingAdvance()));
                if (identity.getPci() >= 0 && identity.getPci() <= 503) {
                    result.put("LtePci", identity.getPci());
                }
                break;
            }
        } catch (Exception e) {
            // SecurityException without location permission.
            EDebug.l(e);
        }
        return result;
    }

    private static void putIfValid(HashMap<String, Object> map, String key, Integer value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /** The command line with the result fields ("|key=value...") appended, without a doubled "|". */
    private static String withFields(String commandLine, String fields) {
        String base = commandLine.endsWith("|") ? commandLine.substring(0, commandLine.length() - 1) : commandLine;
        return base + fields;
    }

    /** Mobile bytes received plus sent since boot, or -1 when the device does not count them. */
    private static long mobileBytes() {
        long rx = TrafficStats.getMobileRxBytes();
        long tx = TrafficStats.getMobileTxBytes();
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return -1L;
        }
        return rx + tx;
    }

    /**
     * VOIP|serverIP=..|callAttemptCount=..|callDuration=..|payloadTypeValue=..|sipTimeout=..|
     * rtpTimeout=..: the parameters go to VoipCallTask under its bundle keys, missing ones keep
     * VoipCallTask's defaults. Returns the success counts as result fields.
     */
    private static String runVoip(String[] parts, VoipTaskListener callback) {
        Bundle bundle = new Bundle();
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            switch (key) {
                case "serverIP":
                    bundle.putString("server_address", value);
                    break;
                case "callAttemptCount":
                    bundle.putString("count", value);
                    break;
                case "callDuration":
                    bundle.putString("call_duration_ms", value);
                    break;
                case "payloadTypeValue":
                    bundle.putString("param_payload_type_value", value);
                    break;
                case "sipTimeout":
                    bundle.putString("sip_timeout_ms", value);
                    break;
                case "rtpTimeout":
                    bundle.putString("rtp_timeout_ms", value);
                    break;
                default:
                    break;
            }
        }
        VoipCallTask task = new VoipCallTask(bundle);
        // executeTask reports to its listener unconditionally, so a request without a callback
        // gets one that ignores the reports.
        VoipTaskListener listener = callback != null ? callback : new VoipTaskListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onResult(com.bradania.android.sdk.Public.VoIPCallTaskResult result) {
            }
        };
        task.executeTask(listener);
        return "|callSetupSuccessCount=" + task.callSetupSuccessCount + "|callCompletionSuccessCount=" + task.callCompletionSuccessCount;
    }
}
