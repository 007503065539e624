/*
 * Packs many small jobs into one Runnable: a constructor stores a task id and a target, and run
 * casts the target and performs that job once. MultiHolder2 plays two roles: in the queueing
 * cases, secondary holds an ArrayDeque of waiting tasks and tertiary must be null before a new
 * task is started. In the loading-panel case, the same fields hold a WindowManager and the panel's
 * View. Case 14 blocks for five seconds and case 11 loops until its socket closes, so both tie up
 * the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.IInterface;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.adjust.sdk.ILogger;
import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.norrebex.gamebooster.R;
import com.google.android.material.textfield.TextInputLayout;
import com.bradania.android.sdk.Public.EDebug;

import java.net.DatagramPacket;
import java.net.SocketException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Runs one of several unrelated jobs chosen by taskId. The target must have the type that the
 * taskId's case casts it to, or run throws ClassCastException. The SDK's three jobs, task ids 8
 * (SDK init), 10 (destroying the page-load probe's web view) and 12 (UPnP gateway byte counters),
 * moved to SdkTaskRunnable; ids 8, 10 and 12 now reach the default case here.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public MultiTaskRunnable(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    /**
     * Builds the throughput job: taskId is fixed at 14 and holder is not kept, and case 14 writes
     * its result into slot 0 of the array in mtask.value.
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
                // Clicks the view reached through c.g, then jumps its drawables to their current
                // state so any state animation the click started ends at once.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 1: {
                Object[] args = new Object[1];
                TimerCycle timerCycle = (TimerCycle) this.target;
                // Logs the value from TimerCycle.c as "%s fired" at verbose level before running
                // the Runnable returned by TimerCycle.a, so the line appears even if that Runnable
                // throws.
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
                // Called only after the Runnable returns normally; if it throws, d is skipped.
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
                // Pausing item-change dispatch lets the clear and refill below reach observers as
                // one update.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared again so no half-built
                    // menu remains; onPreparePanel is skipped when onCreatePanelMenu returns
                    // false.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Runs even if a callback throws, so dispatching is not left paused.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 5: {
                JsonHolder holder = ((JsonHolderOwner) this.target).holder;
                MultiHolder2 queueHolder = (MultiHolder2) holder.queueHolder;
                // Wraps the holder in a task bound to the shared queue and appends it to the
                // deque; it starts at once only when tertiary is null, otherwise it waits in the
                // deque.
                JsonQueuedTask task = new JsonQueuedTaskImpl(holder);
                task.queue = queueHolder;
                ((ArrayDeque) queueHolder.secondary).add(task);
                if ((JsonQueuedTask) queueHolder.tertiary == null) {
                    queueHolder.runNextTask();
                }
                return;
            }
            case 6: {
                ResultHolder holder = ((ResultHolderOwner) this.target).holder;
                MultiHolder2 queueHolder = (MultiHolder2) holder.queueHolder;
                // Same queueing as case 5, for a result holder.
                ResultQueuedTask task = new ResultQueuedTaskImpl(holder);
                task.queue = queueHolder;
                ((ArrayDeque) queueHolder.secondary).add(task);
                if ((ResultQueuedTask) queueHolder.tertiary == null) {
                    queueHolder.runNextTask();
                }
                return;
            }
            case 7: {
                ((ModeController) this.target).switchMode(0);
                return;
            }
            case 9: {
                VolumeObserver observer = (VolumeObserver) this.target;
                AudioManager audioManager = observer.audioManager;
                // Stream 3 is AudioManager.STREAM_MUSIC. The level becomes a fraction of the
                // maximum, e.g. 7 of 15 gives about 0.467, clamped to 1. A zero maximum or level
                // yields 0, which also avoids dividing by zero.
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                Objects.requireNonNull(observer.settings);
                float f;
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    f = (float) streamVolume / streamMaxVolume;
                    if (f > 1.0f) {
                        f = 1.0f;
                    }
                } else {
                    f = 0.0f;
                }
                observer.pending.set(false);
                // getAndSet swaps in the new level atomically, and the notifier is posted only
                // when the level changed, e.g. 0.5 after 0.5 posts nothing.
                if (((Float) observer.lastVolume.getAndSet(Float.valueOf(f))).floatValue() != f) {
                    observer.handler.post(new VolumeChangeNotifier(this, f));
                }
                return;
            }
            case 11: {
                UdpListener listener = (UdpListener) this.target;
                while (!((UdpSession) listener.session).socket.isClosed()) {
                    try {
                        // A fresh buffer per receive keeps a packet handed to the handler from
                        // being overwritten by the next one; datagrams longer than 1024 bytes are
                        // truncated.
                        byte[] byArray = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(byArray, 1024);
                        ((UdpSession) listener.session).socket.receive(packet);
                        PacketHandler handler = (PacketHandler) listener.handler;
                        // Without a handler the packet is dropped, and receivedCount counts only
                        // packets the handler reports as handled.
                        if (handler != null && handler.onPacketReceived(packet)) {
                            listener.receivedCount++;
                        }
                    } catch (SocketException socketException) {
                        // the loop condition ends the loop once the socket is closed
                    } catch (Exception exception) {
                        // Other failures are logged and receiving continues.
                        EDebug.l(exception);
                    }
                }
                return;
            }
            case 13: {
                try {
                    // -1 means no time is recorded yet, so only the first run stamps
                    // firstTimestamp, while each run adds one to count.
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
                    // Samples device-wide byte counters and sleeps five seconds. The difference
                    // becomes megabits per second, e.g. 1,000,000 received bytes gives 8,000,000
                    // bits / 5 s / 1e6 = 1.6 Mbps.
                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                    long totalTxBytes = TrafficStats.getTotalTxBytes();
                    CommonUtils.sleepQuietly(5000);
                    long rxDiff = TrafficStats.getTotalRxBytes() - totalRxBytes;
                    long txDiff = TrafficStats.getTotalTxBytes() - totalTxBytes;
                    double seconds = 5000 / 1000.0;
                    double rxMbps = rxDiff * 8.0 / seconds / 1E06;
                    double txMbps = txDiff * 8.0 / seconds / 1E06;
                    EDebug.l("UserTrafficActivity::start(): rxDiffBytes -> " + rxDiff + " | txDiffBytes -> " + txDiff
                            + " | speed: " + rxMbps + " # " + txMbps);
                    // Either direction above 0.512 Mbps counts as active, which over five seconds
                    // means more than 320,000 bytes.
                    boolean bl = rxMbps > 0.512 || txMbps > 0.512;
                    double roundedRx = CommonUtils.roundDouble(2, rxMbps);
                    double roundedTx = CommonUtils.roundDouble(2, txMbps);
                    results[0] = new UserTrafficResult(bl, roundedRx, roundedTx);
                } catch (Exception exception) {
                    EDebug.l(exception);
                    // A failed measurement still fills slot 0, reporting activity with -1.0 for
                    // both speeds.
                    results[0] = new UserTrafficResult(true, -1.0, -1.0);
                }
                return;
            }
            case 15: {
                MultiHolder2 multiHolder2 = (MultiHolder2) this.target;
                Activity activity = (Activity) multiHolder2.primary;
                View view = (View) multiHolder2.tertiary;
                // Nothing happens without a panel view; in picture-in-picture mode the panel is
                // hidden instead of resized.
                if (view != null) {
                    if (activity.isInPictureInPictureMode()) {
                        multiHolder2.hideLoading();
                    } else {
                        try {
                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                            if (layoutParams != null) {
                                // Height is the dimension resource capped at 60% of screen height,
                                // e.g. 1200 px on a 2000 px screen. Width is 640 dp in pixels on
                                // screens wider than 640 dp, else -1 (MATCH_PARENT).
                                layoutParams.height = Math.min(activity.getResources()
                                        .getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height),
                                        (int) (DisplayUtils.getScreenHeight(activity) * 0.6f));
                                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                                    layoutParams.width = DisplayUtils.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = -1;
                                }
                                ((WindowManager) multiHolder2.secondary).updateViewLayout(view, layoutParams);
                                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            }
                        } catch (RuntimeException runtimeException) {
                            // Runtime failures such as updateViewLayout's IllegalArgumentException
                            // for an unattached view are logged, not rethrown.
                            io.sentry.android.core.SentryLogcatAdapter.e("HsdpLoadingPanel",
                                    "updateLoadingView: error updating window size.", runtimeException);
                        }
                    }
                }
                return;
            }
            case 16: {
                ServiceConnectionManager manager = (ServiceConnectionManager) ((ServiceConnectionListener) this.target).manager;
                // The death recipient is removed before the reference is cleared, so a later
                // binder death does not call back; then listeners are told of the disconnect.
                if (manager.service != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    IInterface iInterface = manager.service;
                    Objects.requireNonNull(iInterface);
                    iInterface.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                    manager.service = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    manager.notifyDisconnected();
                }
                // bound is cleared even when no service was held.
                manager.bound = false;
                return;
            }
            default: {
                // Closes each overlay with 4 and removes it through the iterator, which avoids
                // ConcurrentModificationException and leaves the map empty.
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
