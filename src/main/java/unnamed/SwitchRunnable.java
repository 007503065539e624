/*
 * Bundles many small callbacks into one Runnable type: run switches on kind, and each branch works
 * only on the two stored arguments and the objects they reach. Branches complete a listenable
 * future into a result callback, open an overflow menu popup, forward attribution responses and
 * results to the SDK's handlers and listeners, stop an activity reflectively during recreation,
 * post authentication results, apply a typeface and schedule delayed work. Only kind 0 gets a
 * custom toString.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.LicenseData;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeeplinkResolvedListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.PurchaseVerificationResponseData;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.SdkClickResponseData;
import com.adjust.sdk.SessionResponseData;
import com.adjust.sdk.ThirdPartySharingResponseData;
import com.adjust.sdk.TrackingState;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

/**
 * Runs one of several unrelated tasks chosen by kind; arg1 and arg2 mean something different for
 * each kind, and every case casts them without checking. The SDK's config request (kind 28) is
 * ConfigRequestRunnable.
 */
public final class SwitchRunnable implements Runnable {

    /**
     * Selects the branch in run; the same value also decides whether toString gives a custom
     * description.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Stores its first argument as arg2 and its third as arg1, the reverse of the three-argument
     * constructor's order.
     */
    public SwitchRunnable(Object arg2, boolean flag, Object arg1, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    /**
     * Stores arguments in the same order as the fields; kind 0 expects arg1 to be the future and
     * arg2 the callback.
     */
    public SwitchRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultCallback callback = (ResultCallback)this.arg2;
                ListenableFuture future = (ListenableFuture)this.arg1;
                // Fast path: a future that can report its failure directly skips getDone, and a
                // non-null failure goes straight to onFailure.
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture)future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureValues.getDone(future);
                }
                catch (Throwable cause) {
                    // getDone may throw ExecutionException without declaring it
                    if (cause instanceof ExecutionException) {
                        // An ExecutionException is unwrapped so the callback sees the task's own
                        // cause; every other throwable, including errors, is passed as is.
                        callback.onFailure(cause.getCause());
                    } else {
                        callback.onFailure(cause);
                    }
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown by the callback itself is
                // not reported back to onFailure.
                callback.onSuccess(value);
                return;
            }
            case 1: {
                ((ConsumerDispatcher)this.arg1).dispatch((BaseConsumer)this.arg2);
                return;
            }
            case 2: {
                // arg1 is the popup to open and arg2 the presenter that owns the menu.
                final OverflowPopup overflowPopup = (OverflowPopup)this.arg1;
                final ActionMenuPresenter instance = (ActionMenuPresenter)this.arg2;
                final MenuBuilder mMenu = instance.menu;
                // The menu's event sink is notified before the popup is shown, and only when both
                // menu and sink exist.
                if (mMenu != null) {
                    final EventSink eventSink = mMenu.eventSink;
                    if (eventSink != null) {
                        eventSink.handle(mMenu);
                    }
                }
                final View view = (View)instance.menuView;
                // The popup is only shown while the menu view is attached to a window; a popup
                // without an anchor view is never shown or recorded.
                if (view != null && view.getWindowToken() != null) {
                    if (!overflowPopup.isShowing()) {
                        if (overflowPopup.anchorView != null) {
                            overflowPopup.show(0, 0, false, false);
                            instance.overflowMenuPopup = overflowPopup;
                        }
                    } else {
                        instance.overflowMenuPopup = overflowPopup;
                    }
                }
                // The pending-open reference is cleared on every path, whether or not the popup
                // opened.
                instance.postedOpenRunnable = null;
                return;
            }
            case 3: {
                // Kinds 3 to 8, 13 and 14 each hand the ActivityHandler in arg2 and the response
                // or license data in arg1 to a static ActivityHandler method chosen by kind.
                ActivityHandler.n0((ActivityHandler)this.arg2, (SdkClickResponseData)this.arg1);
                return;
            }
            case 4: {
                ActivityHandler.o0((ActivityHandler)this.arg2, (SessionResponseData)this.arg1);
                return;
            }
            case 5: {
                ActivityHandler.j0((ActivityHandler)this.arg2, (AttributionResponseData)this.arg1);
                return;
            }
            case 6: {
                ActivityHandler.m0((ActivityHandler)this.arg2, (PurchaseVerificationResponseData)this.arg1);
                return;
            }
            case 7: {
                ActivityHandler.p0((ActivityHandler)this.arg2, (ThirdPartySharingResponseData)this.arg1);
                return;
            }
            case 8: {
                ActivityHandler.q0((ActivityHandler)this.arg2, (ResponseData)this.arg1);
                return;
            }
            // Passes the value ActivityHandler.f0 returns for the handler in arg2 to the listener
            // in arg1.
            case 9: {
                ((OnThirdPartySharingSettingsReadListener)this.arg1).onThirdPartySharingSettingsRead(ActivityHandler.f0((ActivityHandler)this.arg2));
                return;
            }
            // arg2 is the click response here, and only its resolvedDeeplink field reaches the
            // listener; kind 12 delivers a plain string instead.
            case 10: {
                ((OnDeeplinkResolvedListener)this.arg1).onDeeplinkResolved(((SdkClickResponseData)this.arg2).resolvedDeeplink);
                return;
            }
            // The verification callback is taken from the activity package stored in the response,
            // not from arg2, which holds the result.
            case 11: {
                ((PurchaseVerificationResponseData)this.arg1).activityPackage.getPurchaseVerificationCallback().onVerificationFinished((AdjustPurchaseVerificationResult)this.arg2);
                return;
            }
            case 12: {
                ((OnDeeplinkResolvedListener)this.arg1).onDeeplinkResolved((String)this.arg2);
                return;
            }
            case 13: {
                ActivityHandler.s0((ActivityHandler)this.arg2, (LicenseData)this.arg1);
                return;
            }
            case 14: {
                ActivityHandler.l0((ActivityHandler)this.arg2, (EventResponseData)this.arg1);
                return;
            }
            // arg2 can be any object; it is stored unchanged as the callbacks' token.
            case 15: {
                ((RecreationCallbacks)this.arg1).token = this.arg2;
                return;
            }
            case 16: {
                ((Application)this.arg1).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.arg2);
                return;
            }
            case 17: {
                try {
                    // Prefers the stop method that takes a reason string when it was found;
                    // otherwise the shorter performStop signature is used.
                    final Method stopWithReason = ActivityRecreator.performStopWithReason;
                    final Object token = this.arg2;
                    final Object receiver = this.arg1;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(receiver, token, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(receiver, token, false);
                    }
                }
                catch (final RuntimeException e) {
                    // Only a plain RuntimeException reporting "Unable to stop" is propagated
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                }
                catch (final Throwable t2) {
                    // Checked failures from Method.invoke, such as an InvocationTargetException,
                    // are only logged; other runtime exceptions were already swallowed above
                    // without logging.
                    io.sentry.android.core.SentryLogcatAdapter.e("ActivityRecreator", "Exception while invoking performStopActivity", t2);
                }
                return;
            }
            // Kinds 18 to 20 unwrap the listener held in arg2 and pass arg1 to it as the result.
            case 18: {
                ((OnThirdPartySharingSettingsReadListener)((ListenerHolder)this.arg2).listener).onThirdPartySharingSettingsRead((AdjustThirdPartySharingResult)this.arg1);
                return;
            }
            case 19: {
                ((OnAdidReadListener)((ListenerHolder)this.arg2).listener).onAdidRead((String)this.arg1);
                return;
            }
            case 20: {
                ((OnAttributionReadListener)((ListenerHolder)this.arg2).listener).onAttributionRead((AdjustAttribution)this.arg1);
                return;
            }
            // Delivers arg1 as the finished result to the executor held in arg2.
            case 21: {
                ((AsyncTaskExecutor)((SignalStrengthHolder)this.arg2).executor).onPostExecute(this.arg1);
                return;
            }
            case 22: {
                final AttributionHandler attributionHandler = (AttributionHandler)this.arg2;
                // Kinds 22 to 25 fetch the activity handler through
                // AttributionHandler.a(...).get() and do nothing when that yields null.
                final IActivityHandler activityHandler = (IActivityHandler)AttributionHandler.a(attributionHandler).get();
                if (activityHandler != null) {
                    // The response is cast to SessionResponseData for kind 22,
                    // SdkClickResponseData for 23 and AttributionResponseData for 24, each passed
                    // to a different static AttributionHandler method.
                    AttributionHandler.e(attributionHandler, activityHandler, (SessionResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 23: {
                final AttributionHandler attributionHandler2 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler2 = (IActivityHandler)AttributionHandler.a(attributionHandler2).get();
                if (activityHandler2 != null) {
                    AttributionHandler.d(attributionHandler2, activityHandler2, (SdkClickResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 24: {
                final AttributionHandler attributionHandler3 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler3 = (IActivityHandler)AttributionHandler.a(attributionHandler3).get();
                if (activityHandler3 != null) {
                    AttributionHandler.c(attributionHandler3, activityHandler3, (AttributionResponseData)this.arg1);
                    return;
                }
                return;
            }
            case 25: {
                final AttributionHandler attributionHandler4 = (AttributionHandler)this.arg2;
                final IActivityHandler activityHandler4 = (IActivityHandler)AttributionHandler.a(attributionHandler4).get();
                if (activityHandler4 != null) {
                    final ResponseData responseData = (ResponseData)this.arg1;
                    // An opted-out tracking state wins over the response type; otherwise only
                    // attribution responses are forwarded and any other response is dropped.
                    if (responseData.trackingState == TrackingState.OPTED_OUT) {
                        activityHandler4.gotOptOutResponse();
                        return;
                    }
                    if (responseData instanceof AttributionResponseData) {
                        AttributionHandler.c(attributionHandler4, activityHandler4, (AttributionResponseData)responseData);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 26: {
                final FingerprintController controller = ((FingerprintCallback) this.arg2).controller;
                // The result holder is created on first use so postValue never runs on null.
                if (controller.resultData == null) {
                    controller.resultData = new AuthResultData();
                }
                controller.resultData.postValue((AuthResult)this.arg1);
                return;
            }
            case 27: {
                final TcpTestCallback mCallback = (TcpTestCallback)this.arg1;
                final Typeface typeface = (Typeface)this.arg2;
                final AppUtils3 appUtils3 = (AppUtils3)mCallback.target;
                // When the callback's target is null the typeface is silently dropped.
                if (appUtils3 != null) {
                    appUtils3.setTypeface(typeface);
                    return;
                }
                return;
            }
            default: {
                // Every kind not matched above ends here, so arg1 must be a WorkSpec and arg2 a
                // DelayedWorkScheduler; the work is logged and then handed to the wrapped
                // scheduler.
                WorkLogger logger = WorkLogger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.arg1;
                logger.debug(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkScheduler) this.arg2).scheduler.schedule(workSpec);
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                // Only kind 0 has a custom description, which names the class and appends the
                // callback as its single entry; other kinds use Object.toString.
                final DescriptionBuilder builder = new DescriptionBuilder(SwitchRunnable.class.getSimpleName(), 21);
                final ResultCallback callback = (ResultCallback) this.arg2;
                final DescriptionEntry entry = new DescriptionEntry();
                ((DescriptionEntry)builder.tail).next = entry;
                builder.tail = entry;
                entry.value = callback;
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
