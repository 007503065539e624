package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.AlarmReceiver;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's three jobs split out of the merged MultiTaskRunnable, with the same task ids: 8 is the
 * SDK init that BradaniaSDK starts on its own thread (the target is a Context), 10 destroys the
 * page-load probe's web view on the main thread (the target is a PageLoadState), 12 polls the UPnP
 * gateway's byte counters for SpeedTestTask (the target is an UpnpGatewayThread). The target
 * must have the type that the taskId's case casts it to, or run throws ClassCastException; any
 * other taskId does nothing.
 */
public final class SdkTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SdkTaskRunnable(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 8: {
                Context context = (Context) this.target;
                try {
                    // A failure to set up logs is ignored so that worker scheduling still runs.
                    EDebug.initWritableLogs(context);
                    EDebug.setSDKUserID(PreferencesStore.getInstance(context).getUniqueId());
                } catch (Exception exception) {
                    // logging setup is best effort
                }
                // Nothing below runs unless background networking is enabled in preferences. That
                // includes the workers, the runtime start and the analytics event.
                if (PreferencesStore.getInstance(context).isBackgroundNetworkEnabled()) {
                    // Each worker is scheduled in its own try block. A failure in one leaves the
                    // others and the later steps unaffected.
                    try {
                        if (!AppConfig.buildConfig(context).configPermitted) {
                            EDebug.l("BaseProbe::initConfigWorker: BackgroundJob - permission denied");
                            Log.d("BRADANIA_SDK_LOG", "03 - permission denied!");
                        } else {
                            try {
                                // A location or geofence failure is only logged. The config worker
                                // is still scheduled.
                                new GeofenceHelper(context).requestLocationAndRegister();
                            } catch (Exception exception) {
                                EDebug.l(exception);
                            }
                            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                            // Repeats every 15 minutes. The unique name matches the tag; an
                            // already scheduled worker of that name is kept.
                            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(ConfigWorker.class, 15L, TimeUnit.MINUTES);
                            builder.setConstraints(constraints);
                            builder.addTag("CONFIG_COMMAND_WORKER");
                            PeriodicWorkRequest request = builder.build();
                            WorkManager.getInstance(context).enqueueUniquePeriodicWork("CONFIG_COMMAND_WORKER", ExistingPeriodicWorkPolicy.KEEP, request);
                            EDebug.l("BaseProbe::initConfigWorker() - job initialized");
                            Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 03 successfully initialized");
                        }
                    } catch (Exception exception) {
                        EDebug.l("### BASE:initConfigWorker() MAIN CRASH ### -> " + exception.getMessage());
                    }
                    try {
                        if (!AppConfig.buildConfig(context).passiveAllowed) {
                            EDebug.l("BaseProbe::initPassiveWorker: PassiveWorker - permission denied");
                            Log.d("BRADANIA_SDK_LOG", "02 - permission denied!");
                        } else {
                            // Unlike the config and backup workers, no constraints are set on this
                            // one.
                            PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(PassiveWorker.class, 15L, TimeUnit.MINUTES);
                            builder.addTag("PASSIVE_WORKER");
                            PeriodicWorkRequest request = builder.build();
                            WorkManager.getInstance(context).enqueueUniquePeriodicWork("PASSIVE_WORKER", ExistingPeriodicWorkPolicy.KEEP, request);
                            EDebug.l("BaseProbe::initPassiveWorker() - worker initialized");
                            Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 02 successfully initialized");
                        }
                    } catch (Exception exception) {
                        EDebug.l("### BASE:initPassiveWorker() MAIN CRASH ### -> " + exception.getMessage());
                    }
                    try {
                        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build();
                        // Repeats every 30 minutes, twice the interval of the other two workers.
                        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(BackupWorker.class, 30L, TimeUnit.MINUTES);
                        builder.setConstraints(constraints);
                        builder.addTag("BackupWorker");
                        PeriodicWorkRequest request = builder.build();
                        WorkManager.getInstance(context).enqueueUniquePeriodicWork("BackupWorker", ExistingPeriodicWorkPolicy.KEEP, request);
                        EDebug.l("BaseProbe::initBackupWorker() - job initialized");
                    } catch (Exception exception) {
                        EDebug.l("### BASE:initBackupWorker() MAIN CRASH ### -> " + exception.getMessage());
                    }
                    // Started after the worker steps, whether or not any worker was scheduled.
                    SdkRuntime.start(context);
                    AlarmReceiver.setAlarm2(context);
                    Analytics.getInstance().track(context, AnalyticsEvent.INIT_SDK, null);
                }
                return;
            }
            case 10: {
                PageLoadState pageLoadState = (PageLoadState) this.target;
                pageLoadState.view.destroy();
                // Cleared after destroy so the destroyed view is not used again.
                pageLoadState.view = null;
                return;
            }
            case 12: {
                long l = System.currentTimeMillis();
                UpnpGatewayThread gateway = (UpnpGatewayThread) this.target;
                // Polls the gateway until timeoutMs has passed. Each round asks for bytes sent,
                // then bytes received, then sleeps one second.
                long deadline = l + gateway.timeoutMs;
                while (System.currentTimeMillis() < deadline) {
                    HttpURLConnection sentConnection = null;
                    try {
                        sentConnection = (HttpURLConnection) new URL(gateway.routerLocation).openConnection();
                        sentConnection.setRequestMethod("POST");
                        sentConnection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                        sentConnection.setRequestProperty("Connection", "Close");
                        sentConnection.setRequestProperty("User-Agent",
                                "Android/" + Build.VERSION.SDK_INT + " UPnP/1.1 UPnPTool/1.5.1");
                        sentConnection.setRequestProperty("Cache-Control", "no-cache");
                        sentConnection.setRequestProperty("Pragma", "no-cache");
                        sentConnection.setRequestProperty("SOAPACTION",
                                "\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1#GetTotalBytesSent\"");
                        // Each request waits at most 3 seconds to connect and 3 seconds per read.
                        sentConnection.setConnectTimeout(3000);
                        sentConnection.setReadTimeout(3000);
                        sentConnection.setDoOutput(true);
                        DataOutputStream sentOutput = new DataOutputStream(sentConnection.getOutputStream());
                        sentOutput.writeBytes("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:GetTotalBytesSent xmlns:u=\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1\"></u:GetTotalBytesSent></s:Body></s:Envelope>");
                        sentOutput.flush();
                        sentOutput.close();
                        InputStream sentInput;
                        // A non-200 reply is still read, from the error stream, and parsed the
                        // same way.
                        if (sentConnection.getResponseCode() == 200) {
                            sentInput = sentConnection.getInputStream();
                        } else {
                            sentInput = sentConnection.getErrorStream();
                        }
                        ByteArrayOutputStream sentBuffer = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = sentInput.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            sentBuffer.write(buffer, 0, read);
                        }
                        String response = sentBuffer.toString("UTF-8");
                        int start = response.indexOf("<NewTotalBytesSent>");
                        int end = response.indexOf("</NewTotalBytesSent>", start);
                        String value;
                        if (start >= 0 && end >= 0) {
                            // 19 is the length of "<NewTotalBytesSent>", so the value starts right
                            // after the opening tag. A missing tag gives an empty value.
                            start += 19;
                            value = response.substring(start, end);
                        } else {
                            value = "";
                        }
                        ProbeErrorListener callback = gateway.callback;
                        if (callback != null) {
                            // Code 200 carries the bytes-sent value. Code 100 below carries bytes
                            // received.
                            callback.onError(200, value);
                        }
                        sentConnection.disconnect();
                    } catch (Throwable throwable) {
                        try {
                            // The failure is appended to the gateway log and the loop goes on to the next
                            // request.
                            gateway.log = gateway.log + "[UPnPIS:3]" + throwable.getMessage() + ";";
                        } finally {
                            if (sentConnection != null) {
                                sentConnection.disconnect();
                            }
                        }
                    }
                    HttpURLConnection receivedConnection = null;
                    try {
                        receivedConnection = (HttpURLConnection) new URL(gateway.routerLocation).openConnection();
                        receivedConnection.setRequestMethod("POST");
                        receivedConnection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                        receivedConnection.setRequestProperty("Connection", "Close");
                        receivedConnection.setRequestProperty("User-Agent",
                                "Android/" + Build.VERSION.SDK_INT + " UPnP/1.1 UPnPTool/1.5.1");
                        receivedConnection.setRequestProperty("Cache-Control", "no-cache");
                        receivedConnection.setRequestProperty("Pragma", "no-cache");
                        receivedConnection.setRequestProperty("SOAPACTION",
                                "\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1#GetTotalBytesReceived\"");
                        receivedConnection.setConnectTimeout(3000);
                        receivedConnection.setReadTimeout(3000);
                        receivedConnection.setDoOutput(true);
                        DataOutputStream receivedOutput = new DataOutputStream(receivedConnection.getOutputStream());
                        receivedOutput.writeBytes("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:GetTotalBytesReceived xmlns:u=\"urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1\"></u:GetTotalBytesReceived></s:Body></s:Envelope>");
                        receivedOutput.flush();
                        receivedOutput.close();
                        InputStream receivedInput;
                        if (receivedConnection.getResponseCode() != 200) {
                            receivedInput = receivedConnection.getErrorStream();
                        } else {
                            receivedInput = receivedConnection.getInputStream();
                        }
                        ByteArrayOutputStream receivedBuffer = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = receivedInput.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            receivedBuffer.write(buffer, 0, read);
                        }
                        String response = receivedBuffer.toString("UTF-8");
                        int start = response.indexOf("<NewTotalBytesReceived>");
                        int end = response.indexOf("</NewTotalBytesReceived>", start);
                        String value;
                        if (start >= 0 && end >= 0) {
                            // 23 is the length of "<NewTotalBytesReceived>".
                            start += 23;
                            value = response.substring(start, end);
                        } else {
                            value = "";
                        }
                        ProbeErrorListener callback = gateway.callback;
                        if (callback != null) {
                            callback.onError(100, value);
                        }
                        receivedConnection.disconnect();
                    } catch (Throwable throwable) {
                        try {
                            gateway.log = gateway.log + "[UPnPIS:4]" + throwable.getMessage() + ";";
                        } finally {
                            if (receivedConnection != null) {
                                receivedConnection.disconnect();
                            }
                        }
                    }
                    // The deadline is checked only here, so the last round can run past it.
                    CommonUtils.sleepQuietly(1000L);
                }
                return;
            }
        }
    }
}
