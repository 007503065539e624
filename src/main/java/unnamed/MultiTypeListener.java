/*
 * Implements many unrelated callback interfaces on one class, and each method forwards to the
 * target object. The roles cover registry listener registration, media sample and player listener
 * dispatch, codec scoring, dropped-event bookkeeping in a local SQLite store, task results, toggle
 * state, and WebView permission answers. Methods shared by several roles branch on kind; only the
 * kinds named in a switch get their own branch, and every other kind takes the default.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import com.norrebex.gamebooster.turbomodule.platform.NativePlatformModule;
import com.facebook.react.bridge.UIManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.pelmetra.blurview.widget.BlurSwitchButtonView;
import com.reactnativegooglesignin.RNGoogleSigninModule;

import expo.modules.storereview.RMTaskException;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Each instance serves one callback role chosen by kind. Each method casts target, and its
 * arguments, to the type that role expects, so pairing a kind with the wrong target fails with
 * ClassCastException on the first call. PassiveWorker's foreground info (attachCompleter, kind 6)
 * moved to WorkerForegroundResolver.
 */
public final class MultiTypeListener implements InstanceAllocator, OnSuccessListener, ViewResolverBlock, com.ironsource.e3, PermissionResultListener, OnCompleteListener, BlurSwitchButtonView.OnCheckedChangeListener, IdleCallback, EventNameResolver, ListenerSet.Event, ListenerSet.IterationFinishedEvent, IconChangeListener, Consumer, FormatScorer, TransactionBlock, ListenerRegistration, EventListener.Factory {
    public final int kind;
    public final Object target;

    public MultiTypeListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Kind 17 appends a ChangeListener to changeListeners and then calls notifyChanged after
     * leaving the lock. Every other kind appends a Function2 to applyListeners without notifying.
     * In both cases the read and the replacement of the list field happen under
     * ObserverRegistry.lock.
     */
    public void updateListeners() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 17:
                ChangeListener listener = (ChangeListener) obj;
                synchronized (ObserverRegistry.lock) {
                    ObserverRegistry.changeListeners = ListUtils.plus((Iterable) ObserverRegistry.changeListeners, listener);
                }
                ObserverRegistry.notifyChanged();
                return;
            default:
                Function2 listener2 = (Function2) obj;
                synchronized (ObserverRegistry.lock) {
                    ObserverRegistry.applyListeners = ListUtils.plus((Iterable) ObserverRegistry.applyListeners, listener2);
                }
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Kind 21 stores every entry in buffer.samples, but emits it only when cutoffTimeUs
            // equals -9223372036854775807 or the entry's time is at or past the cutoff. For
            // example, with a cutoff of 1000, an entry at 999 is stored but not emitted, while one
            // at 1000 is emitted.
            case 21:
                SampleBuffer buffer = (SampleBuffer) obj2;
                TimedEntry entry = (TimedEntry) obj;
                TimedSample sample = new TimedSample(entry.timeUs, RootDetector.pack(entry.data, entry.extra));
                buffer.samples.add(sample);
                long j = buffer.cutoffTimeUs;
                if (j == -9223372036854775807L || entry.timeUs >= j) {
                    buffer.emit(sample);
                    return;
                }
                return;
            default:
                // Other kinds hand the raw entry straight to the EntryHandler without storing it.
                EntryHandler handler = (EntryHandler) obj2;
                TimedEntry feature = (TimedEntry) obj;
                handler.handle(feature);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kind 14 passes the Tracks target and the listener to one SimpleBasePlayer helper. Other
        // kinds pass the MediaMetadata target to another helper.
        switch (this.kind) {
            case 14:
                Tracks tracks = (Tracks) this.target;
                SimpleBasePlayer.d(tracks, (Player.Listener) obj);
                return;
            default:
                MediaMetadata metadata = (MediaMetadata) this.target;
                SimpleBasePlayer.F(metadata, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public com.ironsource.c3 a(boolean z) {
        return com.ironsource.Qa.b((com.ironsource.Qa) this.target, z);
    }

    @Override
    public Object construct() {
        // Always throws IllegalArgumentException, whose message joins the class with the prefix
        // Cannot allocate. No instance is ever returned.
        Class type = (Class) this.target;
        throw new IllegalArgumentException(TextConcat.prefix(type, "Cannot allocate "));
    }

    @Override
    public String resolveEventName(String str) {
        return ((UIManager) this.target).resolveCustomDirectEventName(str);
    }

    @Override
    public int score(Object obj) {
        // Scores 1 only when both hold: the codec's MIME type equals the format's sample MIME type
        // or CodecSelector's alternative for it, and the codec supports the format with false
        // passed. Everything else scores 0. For example, a codec whose MIME type matches neither
        // gets 0 without the support check running.
        Format format = (Format) this.target;
        CodecDescriptor codec = (CodecDescriptor) obj;
        String mimeType = codec.mimeType;
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CodecSelector.alternativeMimeType(format))) {
            return 0;
        }
        if (codec.supportsFormat(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onSuccess(Object obj) {
        NativePlatformModule.handleSuccess((NativeModuleDispatcher) this.target, obj);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer player = (SimpleBasePlayer) this.target;
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.s(player, listener, flagSet);
    }

    @Override
    public EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    @Override
    public boolean onIdle() {
        IdleWorker.process((IdleWorker) this.target);
        return false;
    }

    @Override
    public void apply(AnimatedValueUpdate animatedValueUpdate) {
        // Does nothing for a null update. Otherwise it looks up the view by the command's tag and
        // relays out the view only if it is a LayoutContainer, so missing views and other view
        // types are ignored.
        ViewCommand command = (ViewUpdateCommand) this.target;
        if (animatedValueUpdate != null) {
            View resolveView = animatedValueUpdate.resolveView(command.viewTag);
            if (resolveView instanceof LayoutContainer) {
                ((LayoutContainer) resolveView).relayout();
            }
        }
    }

    @Override
    public void onIconChanged() {
        CheckableImageButton checkableImageButton = ((EndIconHolder) this.target).iconButton;
        StringResources.setTooltip(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override
    public Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 26 reads every log_event_dropped row inside one transaction, and
            // DroppedRowReader fills the map and builder from the cursor. setTransactionSuccessful
            // runs only if the read returned normally. endTransaction in the finally block closes
            // the transaction either way, rolling it back after a failure.
            case 26:
                {
                    LocalEventDatabase store = (LocalEventDatabase) (MetricsSource) obj;
                    int defaultCount = MetricsSnapshot.defaultCount;
                    MetricsBuilder builder = new MetricsBuilder(11);
                    builder.timeWindow = null;
                    builder.sourceEntries = new ArrayList<>();
                    builder.globalEntry = null;
                    builder.namespace = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    MetricsSnapshot snapshot;
                    try {
                        snapshot = (MetricsSnapshot) LocalEventDatabase.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                new String[0]), new DroppedRowReader(store, map, builder, 13));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return snapshot;
                }
            case 27:
                {
                    LocalEventDatabase store = (LocalEventDatabase) (CleanupSource) obj;
                    // Kind 27 removes events older than the configured maximum age. For example,
                    // with now at 10000 ms and maxEventAgeMs at 3000, the cutoff is 7000, so rows
                    // stamped 6999 or earlier go.
                    long cutoff = store.clock.now() - store.config.maxEventAgeMs;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    int delete;
                    try {
                        String[] args = {String.valueOf(cutoff)};
                        // The per-transport count and the delete share one transaction and the
                        // same argument array. Each transport's count is therefore recorded as a
                        // MESSAGE_TOO_OLD drop for the same rows the delete then removes, and the
                        // number of deleted rows is returned.
                        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                args);
                        try {
                            while (cursor.moveToNext()) {
                                int count = cursor.getInt(0);
                                String transportName = cursor.getString(1);
                                store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                            }
                        } finally {
                            // The cursor is closed before the delete runs, even if recording a
                            // drop throws.
                            cursor.close();
                        }
                        delete = database.delete("events", "timestamp_ms < ?", args);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return delete;
                }
            default:
                {
                    // The default kind clears all dropped-event counts and stamps the current time
                    // as the last metrics upload, both in one transaction, and returns null.
                    LocalEventDatabase store = (LocalEventDatabase) ((MetricsResetTask) obj).store;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 10 forwards the task to the sign-in module. Other kinds settle the pending
            // promise, resolving it with null on success and rejecting it with a new
            // RMTaskException otherwise.
            case 10:
                RNGoogleSigninModule.c((RNGoogleSigninModule) obj, task);
                return;
            default:
                PendingPromise promise = (PendingPromise) obj;
                if (task.isSuccessful()) {
                    promise.resolve((Object) null);
                    return;
                } else {
                    promise.reject(new RMTaskException());
                    return;
                }
        }
    }

    @Override
    public void onCheckedChanged(boolean z) {
        // While the toggle is locked, any change is undone by reapplying the stored state with
        // false as the second argument. Otherwise the new state is stored and reported only when
        // it differs from the stored one, so a repeated identical notification does not fire the
        // callback again.
        ToggleView toggle = (ToggleView) this.target;
        if (toggle.locked) {
            toggle.setChecked(toggle.checked, false);
        } else if (toggle.checked != z) {
            toggle.checked = z;
            Function1 function1 = toggle.onCheckedChange;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(z));
            }
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        BaseChromeClient baseChromeClient = (BaseChromeClient) this.target;
        ArrayList list = baseChromeClient.pendingRequests;
        baseChromeClient.requestingPermissions = false;
        boolean z = false;
        int i2 = 0;
        // permissions and grantResults are walked by the same index, so grantResults must be at
        // least as long as permissions. A result of 0 means the permission was granted.
        while (true) {
            if (i2 >= permissions.length) {
                break;
            }
            boolean z2 = grantResults[i2] == 0;
            String str = permissions[i2];
            // A location result answers the saved geolocation callback, allowing or denying the
            // origin without retaining the choice. It then clears both saved fields, so a later
            // result cannot answer the same callback again.
            if (str.equals("android.permission.ACCESS_FINE_LOCATION")) {
                GeolocationPermissions.Callback callback = baseChromeClient.geolocationCallback;
                String str2 = baseChromeClient.geolocationOrigin;
                if (callback != null && str2 != null) {
                    if (z2) {
                        callback.invoke(str2, true, false);
                    } else {
                        callback.invoke(str2, false, false);
                    }
                    baseChromeClient.geolocationCallback = null;
                    baseChromeClient.geolocationOrigin = null;
                }
            }
            // Audio, camera and protected-media results each mark that a media request was
            // answered, even when denied. When granted, each also adds its WebView resource name
            // to grantedResources. For example, CAMERA granted and RECORD_AUDIO denied leaves only
            // the video capture resource.
            if (str.equals("android.permission.RECORD_AUDIO")) {
                if (z2 && baseChromeClient.grantedResources != null) {
                    baseChromeClient.grantedResources.add("android.webkit.resource.AUDIO_CAPTURE");
                }
                z = true;
            }
            if (str.equals("android.permission.CAMERA")) {
                if (z2 && baseChromeClient.grantedResources != null) {
                    baseChromeClient.grantedResources.add("android.webkit.resource.VIDEO_CAPTURE");
                }
                z = true;
            }
            if (str.equals("android.webkit.resource.PROTECTED_MEDIA_ID")) {
                if (z2 && baseChromeClient.grantedResources != null) {
                    baseChromeClient.grantedResources.add("android.webkit.resource.PROTECTED_MEDIA_ID");
                }
                z = true;
            }
            i2++;
        }
        // The pending WebView request is granted with whatever resources were collected, possibly
        // none, and then both fields are cleared. A result containing only location permissions
        // leaves the WebView request pending.
        if (z && baseChromeClient.permissionRequest != null && baseChromeClient.grantedResources != null) {
            PermissionRequest request = baseChromeClient.permissionRequest;
            request.grant((String[]) baseChromeClient.grantedResources.toArray(new String[0]));
            baseChromeClient.permissionRequest = null;
            baseChromeClient.grantedResources = null;
        }
        // Returns true when nothing is queued. Otherwise it requests the queued permissions and
        // returns false.
        if (list.isEmpty()) {
            return true;
        }
        baseChromeClient.requestPermissions(list);
        return false;
    }
}
