/*
 * Runnable that performs one of several unrelated jobs, chosen by the id given at construction.
 * Some ids only touch a static member or call a static method. Others refresh the layout-bounds
 * setting on all registered compose views, rebalance frame-type scores, expire idle sessions,
 * restore focus to a remembered text field, prewarm coroutine dispatchers or reset thread
 * priority. Ids 3 and 4 post a follow-up task to the shared handler, 2000 ms and 10000 ms later
 * respectively.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.swmansion.reanimated.ReanimatedModule;
import com.vungle.ads.internal.AnalyticsClient;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MaintenanceRunnable implements Runnable {

    public final int id;

    public MaintenanceRunnable(final int id) {
        this.id = id;
    }

    private void noop() {
    }

    @Override
    public final void run() {
        // Id 7 does nothing, and any id not listed, such as 12 or a negative value, falls to the
        // default call.
        switch (this.id) {
            case 0: {
                // Reading the field forces the receiver class to be initialized.
                int unusedValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 1:
                AnalyticsClient.a();
                return;
            case 2: {
                ObjectVector composeViews = AndroidComposeView.N0;
                // Holds the view list's lock for the whole walk. The content array and size are
                // read inside the lock.
                synchronized (composeViews) {
                    // Below API level 30, each view's setting is refreshed and its root passed to
                    // AndroidComposeView.k only if the setting changed. From API 30 on, every root
                    // is passed unconditionally.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Older releases re-read the layout bounds setting for every view.
                        Object[] content = composeViews.content;
                        int size = composeViews.size;
                        for (int i = 0; i < size; i++) {
                            AndroidComposeView view = (AndroidComposeView) content[i];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cls = AndroidComposeView.K0;
                            view.setShowLayoutBounds(DebugSettings.showLayoutBounds());
                            // Only a changed flag triggers the root update, for example false
                            // before and true after.
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                AndroidComposeView.k(view.getRoot());
                            }
                        }
                    } else {
                        Object[] content = composeViews.content;
                        int size = composeViews.size;
                        for (int i = 0; i < size; i++) {
                            AndroidComposeView.k(((AndroidComposeView) content[i]).getRoot());
                        }
                    }
                }
                return;
            }
            case 3:
                final java.util.concurrent.ConcurrentHashMap scoreMap = FrameTracker.scores;

                // getAndSet(0) reads and resets each counter atomically, so counts that arrive
                // during this pass go to the next one.
                final float video = FrameTracker.videoCount.getAndSet(0);
                final float audio = FrameTracker.audioCount.getAndSet(0);
                final float text = FrameTracker.textCount.getAndSet(0);
                final float total = video + audio + text;

                if (total > 0.0f) {
                    final float videoRatio = video / total;
                    final float audioRatio = audio / total;
                    final float textRatio = text / total;

                    // A large audio or text share subtracts each entry's value from its score, and
                    // only a video share above 0.98 adds it. For example, 70 video, 20 audio and
                    // 10 text give ratios 0.7, 0.2 and 0.1. Audio is not above 0.25, text is not
                    // above 0.1 and video is not above 0.98, so no score changes.
                    if (audioRatio > 0.25f || textRatio > 0.1f) {
                        for (final Map.Entry entry : (Set<Map.Entry>) scoreMap.entrySet()) {
                            FrameTracker.adjustScore(
                                    (ScoreKey) entry.getKey(),
                                    -((Number) entry.getValue()).intValue()
                            );
                        }
                    } else {
                        if (videoRatio > 0.98f) {
                            for (final Map.Entry entry : (Set<Map.Entry>) scoreMap.entrySet()) {
                                FrameTracker.adjustScore(
                                        (ScoreKey) entry.getKey(),
                                        ((Number) entry.getValue()).intValue()
                                );
                            }
                        }
                    }

                    // Scores are cleared only when at least one counter was non-zero. With a total
                    // of 0 the map is kept as it is.
                    scoreMap.clear();
                }

                final android.os.Handler handler =
                        (android.os.Handler) FrameTracker.handlerLazy.getValue();

                // Posts the score task 2000 ms later whatever the totals were.
                handler.postDelayed(
                        FrameTracker.scoreTask,
                        2000L
                );
                break;
            case 4:
                final long currentTimeMillis = System.currentTimeMillis();
                // Sessions last accessed more than 10000 ms ago count as expired. For example, at
                // time 50000 the cutoff is 40000.
                final Date date = new Date(currentTimeMillis - 10000);
                ConcurrentHashMap sessions = SessionRegistry.sessions;
                synchronized (sessions) {
                    // Expired entries are collected first and removed in a second pass, so removal
                    // stays out of the scan over the map.
                    LinkedHashMap expired = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) sessions.entrySet()) {
                        if (((SessionEntry) entry.getValue()).lastAccess.compareTo(date) < 0) {
                            expired.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) expired.entrySet()) {
                        SessionState state = ((SessionEntry) entry2.getValue()).state;
                        ConcurrentHashMap resources = state.resources;
                        Collection<SessionResource> values = resources.values();
                        SharedHelpers.requireNonNullWithSuffix(values, "<get-values>(...)");
                        for (SessionResource resource : values) {
                            // Each resource handle is closed before the resource map is emptied,
                            // the active index is reset to -1 and the session is removed.
                            resource.handle.close();
                        }
                        resources.clear();
                        state.activeIndex = -1;
                        SessionRegistry.sessions.remove(entry2.getKey());
                    }
                }
                ((Handler) FrameTracker.handlerLazy.getValue()).postDelayed(FrameTracker.cleanupTask, 10000);
                return;
            case 5:
                // The remembered field is held weakly. Nothing happens if it was never set or has
                // been collected.
                Reference weakReference = SharedHelpers.contextRef;
                if (weakReference != null) {
                    EditText editText = (EditText) weakReference.get();
                    if (editText != null) {
                        // A FocusAwareEditText gets requestInputFocus, and any other field gets
                        // plain requestFocus.
                        if (editText instanceof FocusAwareEditText) {
                            ((FocusAwareEditText) editText).requestInputFocus();
                        } else {
                            editText.requestFocus();
                        }
                    }
                }
                return;
            case 6:
                try {
                    DispatcherRegistry dispatcherRegistry = DispatcherRegistry.INSTANCE;
                    IoDispatcher ioDispatcher = new IoDispatcher(null);
                    dispatcherRegistry.getClass();
                    DispatcherRegistry.prewarmIo(ioDispatcher);
                    DispatcherRegistry.prewarmDefault(new DefaultPoolDispatcher(null));
                    DispatcherRegistry.prewarmMain(new MainDispatcher(null));
                    return;
                } catch (Throwable th) {
                    synchronized (DispatcherRegistry.lock) {
                        DispatcherRegistry.prewarmed = false;
                    }
                    StringBuilder sb = new StringBuilder("OneSignalDispatchers.prewarm failed: ");
                    CpuPathFormatter.appendAndLog(th, sb, th);
                    return;
                }
            case 7:
                break;
            case 9:
                // Priority 0 is the default thread priority. Id 9 also logs the change as
                // js_default, while id 10 only resets the priority.
                android.os.Process.setThreadPriority(0);
                ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY, "js_default");
                return;
            case 10:
                android.os.Process.setThreadPriority(0);
                return;
            case 11:
                ReanimatedModule.d();
                return;
            case 8:
                AtomicInteger counter = ReactHostImpl.A;
                // Logs the bridgeless loading end marker with the value 1.
                ReactMarker.logMarker(ReactMarkerConstants.REACT_BRIDGELESS_LOADING_END, 1);
                break;
            default:
                com.applovin.impl.t7.c();
                break;
        }
    }
}
