/*
 * Wraps a deferred call as a Runnable. The constructor stores a kind number and two arguments, and
 * run() later casts both arguments to the types that kind expects and performs that one action.
 * Kinds 0 through 28 each have their own branch, and every other value goes to the default branch.
 * Most branches hand the pair straight to a static method or listener. A few do the work inline:
 * reading a result from a file descriptor, tagging a field in a parameter map, or reporting a
 * keyboard change. A kind and argument pair that don't match fail with ClassCastException only
 * when run() executes.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.javascriptengine.EvaluationResultSizeLimitExceededException;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;
import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;

import com.selnodex.ui.internal.store.Message;
import com.selnodex.ui.internal.ui.FlowViewModel;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.facebook.react.common.DebugServerException;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.ImageDownload;
import com.ironsource.Ib$a;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.InterstitialShowListener;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

// Runs one of several deferred actions, chosen by kind, on its two arguments.
public final class ArgRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values outside 0 to 28 fall to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it needs, so it must match the kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Callers supply the kind and arguments directly, and nothing is checked until run().
     */
    public ArgRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 2 and keeps only the view and the rect. The helper is not stored, because case
     * 2 calls the static ViewBoundsHelper.applyBounds.
     */
    public ArgRunnable(ViewBoundsHelper s, View z, Rect y){
        kind = 2;
        this.first = z;
        this.second = y;
    }


    @Override
    public final void run() {
        // Reads the fields into locals once, and every branch works from these copies.
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 3:
                androidx.fragment.app.g effect = (androidx.fragment.app.g)first;
                ViewGroup container = (ViewGroup)second;
                SharedHelpers.checkParameterNotNull(container, "$container");

                // For each entry in the effect's list, applies the operation's state to the
                // operation's view inside the container. Entries whose view is null are skipped.
                Iterator iterator = effect.c.iterator();
                while (iterator.hasNext()) {
                    TransitionEntry op = (TransitionEntry)iterator.next();

                    androidx.fragment.app.E e1 = op.operation;

                    View view = e1.c.getView();
                    if (view != null) {
                        StringUtils.applyState(e1.a, view, container);
                    }
                }
                break;
            case 24:
                LevelPlayNativeAd.e((LevelPlayNativeAd)first, (IronSourceError)second);
                break;
            case 11:
                PlaylistRefresh refresh = (PlaylistRefresh)first;
                PlaylistItem item = (PlaylistItem)second;
                // Follows the refresh's tracker reference to its owner. It then looks up the
                // bundle keyed by the item's Uri in the tracker's bundle map and refreshes that
                // bundle with true.
                ObjectHolder holder = refresh.trackerRef;
                TrackerOwner videoAdRollExposer = (TrackerOwner)holder.value;
                Uri url = item.url;
                ((PlaylistBundle) videoAdRollExposer.tracker.bundles.get(url)).refresh(true);
                break;
            case 7:
                FilePreferences.a((File)first, (HashMap)second);
                break;
            case 20:
                AssetFileDescriptorStub uz = (AssetFileDescriptorStub)first;
                AssetFileDescriptor af = (AssetFileDescriptor)second;

                String failurePrefix = "Retrieving result failed: ";
                ServiceCallbacks callbacks = uz.service;

                ServiceListener listener = uz.callback;
                String result = null;
                try {
                    // Reads the descriptor's content as a string, capped at the service's
                    // maxResultSize.
                    result = ContentLayout.readString(af, callbacks.maxResultSize, false);
                } catch (IOException ioException) {
                    // I/O and unsupported-operation failures are both reported as a
                    // JavaScriptException whose message is the prefix followed by the cause's
                    // text.
                    listener.onError(new JavaScriptException(failurePrefix + ioException.getMessage()));
                    // Each failure path returns from run(), so onResult is reached only after a
                    // successful read. The listener gets either onError or onResult, not both.
                    return;
                } catch (UnsupportedOperationException unsupportedException) {
                    listener.onError(new JavaScriptException(failurePrefix + unsupportedException.getMessage()));
                    return;
                } catch (LengthLimitExceededException limitException) {
                    // A size-limit failure keeps its message when it has one. With a null message,
                    // the no-argument exception is used.
                    if (limitException.getMessage() != null) {
                        listener.onError((Throwable)(new EvaluationResultSizeLimitExceededException(limitException.getMessage())));
                    } else {
                        listener.onError((Throwable)(new EvaluationResultSizeLimitExceededException()));
                    }

                    return;
                }

                listener.onResult(result);


                break;
            case 9:
                ((EditText) first).removeTextChangedListener((TextWatcher) second);
                break;
            case 16:
                Map<String, String> params = (Map<String, String>) first;
                com.ironsource.O5 e = (com.ironsource.O5) second;
                try {
                    // Works on a copy, so the caller's map is never changed. A null map becomes an
                    // empty one.
                    Map<String, String> stringStringMap = params != null ? new HashMap<>(params) : new HashMap<>();
                    String lowerCase = com.ironsource.G9.APP_ACTIVITY.c();
                    StringBuilder sb = new StringBuilder();
                    sb.append("strategy:");
                    sb.append(lowerCase);
                    String sb3 = sb.toString();

                    // An existing non-empty ext1 keeps its value after the strategy tag, e.g.
                    // "abc" becomes "strategy:<tag>,abc". A missing, non-string or empty ext1 is
                    // replaced by the tag alone.
                    Object obj = stringStringMap.get("ext1");
                    if ((obj instanceof String) && !TextUtils.isEmpty((String) obj)) {

                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(sb3);
                        sb2.append(",");
                        sb2.append((String) obj);
                        stringStringMap.put("ext1", sb2.toString());
                    } else {
                        stringStringMap.put("ext1", sb3);
                    }
                    com.ironsource.N5 n5 = new com.ironsource.N5(e, new JSONObject(stringStringMap));
                    com.ironsource.dc.o0().q().a(n5);
                } catch (Exception e2) {
                    com.ironsource.C4.d().a(e2);
                }
                break;
            case 6:
                com.ironsource.F1.d((com.ironsource.F1) first, (com.ironsource.J1) second);
                break;
            case 15:
                ImageViewUtils.b((ImageView) first, (Bitmap) second);
                break;

            case 4:
                DevLoadingModule.a((DevLoadingModule)first, (String)second);
                break;
            case 18:
                IronSourceThreadManager.b((Runnable)first, (CountDownLatch)second);
                break;
            case 1:
                PlaylistBundle bundle = (PlaylistBundle)first;
                // The pending flag is cleared before the load starts, so the bundle is no longer
                // marked pending while loadPlaylistNow runs.
                bundle.loadPending = false;
                bundle.loadPlaylistNow((Uri)second);
                break;
            case 8:
                FlowViewModel.a((FlowViewModel)first, (Message)second);
                break;
            case 19:
                ((RequestKey)first)
                        .accept((RequestStore)second);
                break;
            case 21:
                ((Context) first).unbindService((BoundServiceConnection) second);
                break;
            case 22:
                JobService service = (JobInfoSchedulerService)first;
                JobParameters jobParameters = (JobParameters)second;
                // Passing false tells the scheduler the job does not need to be rescheduled.
                service.jobFinished(jobParameters, false);
                break;
            case 23:
                KeyboardAnimationHandler handler = (KeyboardAnimationHandler)first;
                AnimationToken token = (AnimationToken)second;
                // Measures the height with a null rect and records the shown flag and the height
                // before branching. These fields are therefore updated even when the events are
                // skipped.
                double height = handler.keyboardHeight((Rect)null);
                View hostView = handler.view;
                EventContext eventContext = handler.eventContext;
                handler.keyboardShown = handler.isKeyboardShown();
                handler.lastHeight = height;
                HashSet skipped = handler.skippedAnimations;
                String eventName;

                boolean shown = handler.keyboardShown;
                // A token found in the skipped set suppresses the events once. Duration and
                // currentAnimation are reset and the token is removed, so a later run with the
                // same token reports normally.
                if (skipped.contains(token)) {
                    handler.duration = 0;
                    handler.currentAnimation = null;
                    skipped.remove(token);
                } else {
                    // Otherwise, pending work is cancelled, then the event is sent by name, e.g.
                    // "KeyboardController::keyboardDidShow" when the keyboard is shown.
                    handler.cancelPending();
                    StringBuilder builder = new StringBuilder();
                    if (!shown) {
                        eventName = "keyboardDidHide";
                    } else {
                        eventName = "keyboardDidShow";
                    }
                    EventDispatch.sendEvent(eventContext, builder.append("KeyboardController::").append(eventName).toString(), handler.eventData(height));
                    // The KeyboardEvent carries 1.0 when shown and 0.0 when hidden, plus the
                    // current duration. The duration is read here, before the reset below.
                    EventDispatch.dispatchEvent(eventContext, hostView.getId(), new KeyboardEvent(handler.surfaceId, hostView.getId(), KeyboardEvent.EVENT_NAME, height, !shown ? 0.0D : (double)1.0F, handler.duration, handler.targetId));
                    handler.duration = 0;
                    // dispatchEnd comes last, after the event and the duration reset.
                    EventDispatch.dispatchEnd(eventContext, hostView.getId());
                }
                break;

            case 26:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl)first, (Long)second);
                break;

            case 28:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) first, (com.applovin.impl.g3) second);
                break;
            case 27:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) first, (MaxAd) second);
                break;
            case 12:
                com.ironsource.Ib.a((com.ironsource.Je) first, (com.ironsource.Je) second);
                break;
            case 10:
                ((ViewHostListener)first).onViewHost((ViewHost) second);
                break;
            case 14:
                ImageDownload.c((ImageDownload)first, (TaskCompletionSource)second);
                break;
            case 5:
                DebugServerException exception = (DebugServerException)first;
                RedBoxHost host = (RedBoxHost)second;
                host.showNewError(exception.getMessage(), exception);
                break;
            case 0:
                PreacquiredSession xn = (PreacquiredSession) first;
                Format format = (Format) second;
                // A session is acquired only while the manager's prepare count is nonzero and this
                // entry is not released; otherwise nothing happens. checkNotNull throws if the
                // playback looper is null, before anything is added to the list.
                if (xn.manager.prepareCount != 0 && !xn.released) {
                    xn.session =
                            xn.manager.acquireSession(
                                    Assertions.checkNotNull(xn.manager.playbackLooper),
                                    xn.eventDispatcher,
                                    format,
                                    false);
                    // The entry joins preacquiredSessions only after its session is set.
                    xn.manager.preacquiredSessions.add(xn);
                }
                break;
            case 25:
                MaterialButton button = (MaterialButton)first;
                Runnable runnable = (Runnable)second;
                // The passed runnable runs before the saved layout params are put back.
                runnable.run();
                // put back the layout params saved on the button, if any
                LinearLayout.LayoutParams layoutParams = button.C;
                if (layoutParams != null) {
                    button.setLayoutParams(layoutParams);
                    // Clearing the saved params keeps a second run from restoring them again.
                    // requestLayout below runs in both cases.
                    button.C = null;
                    button.z = -2.1474836E09F;
                }
                button.requestLayout();
                break;
            case 13:
                Ib$a.a((com.ironsource.w5) first, (com.ironsource.Je) second);
                break;
            case 17:
                InterstitialAd.a((InterstitialShowListener) first, (InterstitialAd) second);
                break;
            case 2:
                ViewBoundsHelper.applyBounds((View) first, (Rect) second);
                break;
            default:
                // Every kind outside 0 to 28 ends here. An unknown kind is not ignored: its
                // arguments are cast for this call.
                MediationServiceImpl.b.a((MediationServiceImpl.b) first, (MaxAd) second);
        }
    }

}
