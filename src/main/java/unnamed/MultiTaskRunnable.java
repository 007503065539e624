package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IInterface;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.adjust.sdk.ILogger;
import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.norrebex.gamebooster.R;
import com.google.android.material.textfield.TextInputLayout;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.AlarmReceiver;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated jobs chosen by taskId. The target must have the type that the
 * taskId's case casts it to, or run throws ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public MultiTaskRunnable(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    /**
     * The holder argument is not kept. This form always builds task 14 around the result holder.
     */
    public MultiTaskRunnable(UserTrafficActivity holder, ValueHolder4 mtask) {
        this.taskId = 14;
        this.target = mtask;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                View view = ((TextInputLayout) this.target).c.g;
                // Clicking and then jumping drawables makes the view show its final state at once
                // instead of animating from the press.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 1: {
                Object[] args = new Object[1];
                TimerCycle timerCycle = (TimerCycle) this.target;
                ILogger logger = TimerCycle.b(timerCycle);
                args[0] = TimerCycle.c(timerCycle);
                logger.verbose("%s fired", args);
                TimerCycle.a(timerCycle).run();
                return;
            }
            case 2: {
                Object[] args = new Object[1];
                TimerOnce timerOnce = (TimerOnce) this.target;
                ILogger logger = TimerOnce.b(timerOnce);
                args[0] = TimerOnce.c(timerOnce);
                logger.verbose("%s fired", args);
                TimerOnce.a(timerOnce).run();
                // d is reached only after the command returns normally. TimerCycle has no such
                // step.
                TimerOnce.d(timerOnce);
                return;
            }
            case 3: {
                ((Toolbar) this.target).u();
                return;
            }
            case 4: {
                ToolbarMenuHost host = (ToolbarMenuHost) this.target;
                Window.Callback callback = host.windowCallback;
                Menu menu = host.getMenu();
                MenuBuilder menuBuilder;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }
                // Item-change dispatch is paused while the menu is rebuilt, so listeners are not
                // notified once per added item.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    // The menu is emptied first. It stays empty unless both the create and prepare
                    // callbacks return true.
                    menu.clear();
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // This runs even when a callback throws, so dispatching is never left paused.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 5: {
                JsonHolder holder = ((JsonHolderOwner) this.target).holder;
                MultiHolder2 queueHolder = (MultiHolder2) holder.queueHolder;
                JsonQueuedTask task = new JsonQueuedTaskImpl(holder);
                task.queue = queueHolder;
                ((ArrayDeque) queueHolder.secondary).add(task);
                // The new task starts the queue only when tertiary is null. Otherwise it waits in
                // secondary behind the current one.
                if ((JsonQueuedTask) queueHolder.tertiary == null) {
                    queueHolder.runNextTask();
                }
                return;
            }
            case 6: {
                ResultHolder holder = ((ResultHolderOwner) this.target).holder;
                MultiHolder2 queueHolder = (MultiHolder2) holder.queueHolder;
                ResultQueuedTask task = new ResultQueuedTaskImpl(holder);
                task.queue = queueHolder;
                ((ArrayDeque) queueHolder.secondary).add(task);
                // Same rule as task 5: enqueue first, then start only when tertiary is null.
                if ((ResultQueuedTask) queueHolder.tertiary == null) {
                    queueHolder.runNextTask();
                }
                return;
            }
            case 7: {
                ((ModeController) this.target).switchMode(0);
                return;
            }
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
            case 9: {
                VolumeObserver observer = (VolumeObserver) this.target;
                AudioManager audioManager = observer.audioManager;
                // Stream 3 is AudioManager.STREAM_MUSIC.
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                Objects.requireNonNull(observer.settings);
                float f;
                // The volume becomes a ratio clamped to 0..1. A zero maximum gives 0 instead of a
                // division by zero. Example: 7 of 15 gives about 0.467.
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    f = (float) streamVolume / streamMaxVolume;
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                } else {
                    f = 0.0f;
                }
                // The pending flag is cleared before comparing, so a change arriving from now on
                // schedules another check.
                observer.pending.set(false);
                // A notification is posted only when the stored volume actually changed. Repeating
                // the same level posts nothing.
                if (((Float) observer.lastVolume.getAndSet(Float.valueOf(f))).floatValue() != f) {
                    observer.handler.post(new VolumeChangeNotifier(this, f));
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
            case 11: {
                UdpListener listener = (UdpListener) this.target;
                // Runs until the socket is closed. receive blocks, and closing the socket is what
                // ends the loop.
                while (!((UdpSession) listener.session).socket.isClosed()) {
                    try {
                        // A fresh 1024-byte buffer is used per packet. A longer datagram is cut to
                        // 1024 bytes.
                        byte[] byArray = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(byArray, 1024);
                        ((UdpSession) listener.session).socket.receive(packet);
                        PacketHandler handler = (PacketHandler) listener.handler;
                        // receivedCount counts only packets the handler accepts by returning true.
                        // With no handler, packets are read and dropped.
                        if (handler != null && handler.onPacketReceived(packet)) {
                            listener.receivedCount++;
                        }
                    } catch (SocketException socketException) {
                        // the loop condition ends the loop once the socket is closed
                    } catch (Exception exception) {
                        // Other errors are logged and receiving continues.
                        EDebug.l(exception);
                    }
                }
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
            case 13: {
                try {
                    // -1 means no call yet. The first call records its time, and every call
                    // increments count.
                    if (((DeviceTask) this.target).firstTimestamp == -1L) {
                        ((DeviceTask) this.target).firstTimestamp = System.currentTimeMillis();
                    }
                    ((DeviceTask) this.target).count++;
                } catch (Exception exception) {
                    EDebug.l(exception);
                }
                return;
            }
            case 14: {
                UserTrafficResult[] results = (UserTrafficResult[]) ((ValueHolder4) this.target).value;
                try {
                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                    long totalTxBytes = TrafficStats.getTotalTxBytes();
                    // Blocks this thread for 5 seconds while traffic accumulates.
                    CommonUtils.sleepQuietly(5000);
                    long rxDiff = TrafficStats.getTotalRxBytes() - totalRxBytes;
                    long txDiff = TrafficStats.getTotalTxBytes() - totalTxBytes;
                    double seconds = 5000 / 1000.0;
                    // Converts bytes to megabits per second. Example: 3,200,000 bytes in 5 seconds
                    // gives 3.2e6 * 8 / 5 / 1e6 = 5.12 Mbps.
                    double rxMbps = rxDiff * 8.0 / seconds / 1E06;
                    double txMbps = txDiff * 8.0 / seconds / 1E06;
                    EDebug.l("UserTrafficActivity::start(): rxDiffBytes -> " + rxDiff + " | txDiffBytes -> " + txDiff
                            + " | speed: " + rxMbps + " # " + txMbps);
                    // True when either direction exceeds 0.512 Mbps, that is, more than 320,000
                    // bytes in the 5 seconds.
                    boolean bl = rxMbps > 0.512 || txMbps > 0.512;
                    double roundedRx = CommonUtils.roundDouble(2, rxMbps);
                    double roundedTx = CommonUtils.roundDouble(2, txMbps);
                    // The result reaches the caller only through results[0].
                    results[0] = new UserTrafficResult(bl, roundedRx, roundedTx);
                } catch (Exception exception) {
                    EDebug.l(exception);
                    // On failure the flag is true and both speeds are -1.0, which no measurement
                    // produces.
                    results[0] = new UserTrafficResult(true, -1.0, -1.0);
                }
                return;
            }
            case 15: {
                MultiHolder2 multiHolder2 = (MultiHolder2) this.target;
                Activity activity = (Activity) multiHolder2.primary;
                View view = (View) multiHolder2.tertiary;
                if (view != null) {
                    // In picture-in-picture mode the loading view is hidden instead of resized.
                    if (activity.isInPictureInPictureMode()) {
                        multiHolder2.hideLoading();
                    } else {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                            if (layoutParams != null) {
                                // Height is the smaller of the dimension resource and 60% of the
                                // screen height. On a 2000 px screen that is at most 1200 px.
                                layoutParams.height = Math.min(activity.getResources()
                                        .getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height),
                                        (int) (DisplayUtils.getScreenHeight(activity) * 0.6f));
                                // Screens wider than 640 dp get a 640 dp panel. Narrower ones use
                                // -1, MATCH_PARENT.
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    layoutParams.width = DisplayUtils.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = -1;
                                }
                                ((WindowManager) multiHolder2.secondary).updateViewLayout(view, layoutParams);
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            }
                        } catch (RuntimeException runtimeException) {
                            // A resize failure is reported and swallowed, and the previous size
                            // stays.
                            io.sentry.android.core.SentryLogcatAdapter.e("HsdpLoadingPanel",
                                    "updateLoadingView: error updating window size.", runtimeException);
                        }
                    }
                }
                return;
            }
            case 16: {
                ServiceConnectionManager manager = (ServiceConnectionManager) ((ServiceConnectionListener) this.target).manager;
                if (manager.service != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface iInterface = manager.service;
                    Objects.requireNonNull(iInterface);
                    // The death recipient is unlinked before service is cleared, because the
                    // binder is reached through service.
                    iInterface.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                    manager.service = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    manager.notifyDisconnected();
                }
                // bound is cleared even when there was no service.
                manager.bound = false;
                return;
            }
            // Any taskId not handled above ends up here.
            default: {
                // Every overlay is closed with 4 and removed through the iterator, which avoids
                // ConcurrentModificationException. The map ends empty.
                Iterator iterator = ((HsdpClient) this.target).overlays.values().iterator();
                while (iterator.hasNext()) {
                    ((HsdpOverlay) iterator.next()).close(4);
                    iterator.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
            }
        }
    }
}
