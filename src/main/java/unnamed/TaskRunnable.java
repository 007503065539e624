/*
 * A single Runnable that dispatches on kind to one of many deferred actions on target, so callers
 * can post different work through one class. The constructor stores target and kind. run casts
 * target to the type that kind expects and performs that action. Kinds 0 to 28 have their own
 * cases; any other value, negative or above 28, falls into the default branch, which treats target
 * as an ActivityDelegate and starts the app. A kind paired with the wrong target type throws
 * ClassCastException when run is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.norrebex.gamebooster.turbomodule.logging.NativeLoggingModule;
import com.norrebex.gamebooster.turbomodule.webview.NativeWebViewModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.views.view.WindowUtilKt;
import com.google.android.material.button.MaterialButton;
import com.onesignal.NotificationOpenedActivityHMS;
import com.onesignal.common.AndroidUtils;
import com.onesignal.notifications.activities.NotificationOpenedActivityBase;
import com.reactnativegooglesignin.RNGoogleSigninModule;
import com.shopify.reactnative.skia.PlatformContext;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;

import okhttp3.Call;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((UpdateScheduler) this.target).runUpdate();
                break;
            case 1:
                ((Refresher) this.target).refresh();
                break;
            case 2:
                MaterialButton.a((MaterialButton) this.target);
                break;
            case 3:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                break;
            case 4:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                break;
            case 5:
                MessageQueueThreadImpl.a((MessageQueueThreadImpl) this.target);
                break;
            case 6:
                MessageQueueThreadImpl.Companion.a((SimpleSettableFuture) this.target);
                break;
            case 7:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                break;
            case 8: {
                // Passes false and 0.0 to setState, unlike kind 9, which writes the field
                // directly.
                StateTracker tracker = (StateTracker) this.target;
                Boolean enabled = false;
                Double value = 0.0;
                tracker.setState(enabled, value);
                break;
            }
            case 9: {
                // The supplier may yield null, and then nothing changes; otherwise only the
                // enabled field is cleared.
                StateTracker tracker = (StateTracker) ((StateTrackerProvider) this.target).supplier.invoke();
                if (tracker != null) {
                    tracker.enabled = false;
                }
                break;
            }
            case 10:
                NativeLoggingModule.getLogFilePathTask((Promise) this.target);
                break;
            case 11:
                NativeWebViewModule.runPrewarmWebView((NativeWebViewModule) this.target);
                break;
            case 12: {
                Activity activity = (NotificationOpenedActivityBase) this.target;
                AndroidUtils.INSTANCE.getClass();
                SharedHelpers.checkParameterNotNull(activity, "activity");
                // The activity is finished only if it is not already destroyed or finishing, so no
                // second finish call is made; kind 13 repeats this for the other activity type.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            }
            case 13: {
                Activity activity = (NotificationOpenedActivityHMS) this.target;
                AndroidUtils.INSTANCE.getClass();
                SharedHelpers.checkParameterNotNull(activity, "activity");
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            }
            case 14:
                ((Call) this.target).cancel();
                break;
            case 15: {
                MeasuredView view = (MeasuredView) this.target;
                // 1073741824 is View.MeasureSpec.EXACTLY (1 << 30), so a 200 by 100 view is
                // measured at exactly 200 and 100, its current size.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(view.getHeight(), 1073741824));
                // The view is laid out at its unchanged bounds, so the new measurement is applied
                // in place.
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                break;
            }
            case 16:
                ((InitialIndexHolder) this.target).setDidSetInitialIndex(true);
                break;
            case 17:
                ((ToggleController) this.target).setEnabled(false);
                break;
            case 18: {
                ServiceHolder holder = (ServiceHolder) this.target;
                PassiveMeasurementsService service = (PassiveMeasurementsService) holder.service;
                // Each setting falls back to a default when unset: timeout 10000, max valid time
                // 60000 ms, and max valid accuracy 500 below.
                long timeout = PreferencesStore.getInstance(service.getApplicationContext()).getLongPref("LOCATION_HELPER_TIMEOUT", 10000L);
                long maxValidTime = PreferencesStore.getInstance(service.getApplicationContext()).getLongPref("LOCATION_HELPER_MAX_VALID_TIME_MS", 60000L);
                int minValidAccuracy = PreferencesStore.getInstance(service.getApplicationContext()).getMinValidAccuracy();
                // The maximum accuracy is read directly from the default SharedPreferences of the
                // store's context, while the minimum comes from a store method.
                int maxValidAccuracy = PreferenceManager.getDefaultSharedPreferences(PreferencesStore.getInstance(service.getApplicationContext()).context).getInt("LOCATION_HELPER_MAX_VALID_ACCURACY", 500);
                Location location = LocationFinder.getInstance(service.getApplicationContext()).requestFreshLocation(minValidAccuracy, maxValidAccuracy, timeout, maxValidTime);
                // requestFreshLocation may return null, and then nothing is passed on.
                if (location != null) {
                    service.g.n(location);
                }
                break;
            }
            case 19: {
                KeyValueStore store = (KeyValueStore) this.target;
                Dialog dialog = (Dialog) store.value;
                // The stored dialog is dismissed if present, and the slot is cleared either way,
                // so running again only rewrites null.
                if (dialog != null) {
                    dialog.dismiss();
                }
                store.value = null;
                break;
            }
            case 20:
                PlatformContext.a((PlatformContext) this.target);
                break;
            case 21:
                ((LayoutUpdater) this.target).update();
                break;
            case 22:
                ((PlayerView) this.target).invalidate();
                break;
            case 23: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                LifecycleDispatcher dispatcher = owner.f;
                // ON_PAUSE is sent only when owner.b is zero, and that sets owner.c. ON_STOP then
                // needs owner.a to be zero and owner.c to be set, whether set in this run or an
                // earlier one, and it sets owner.d.
                if (owner.b == 0) {
                    owner.c = true;
                    EventType pauseEvent = EventType.ON_PAUSE;
                    dispatcher.handleLifecycleEvent(pauseEvent);
                }

                if (owner.a == 0 && owner.c) {
                    EventType stopEvent = EventType.ON_STOP;
                    dispatcher.handleLifecycleEvent(stopEvent);
                    owner.d = true;
                }
                break;
            }
            case 24:
                RNGestureHandlerModule.a((RNGestureHandlerModule) this.target);
                break;
            case 25: {
                ClientHolder holder = (ClientHolder) this.target;
                ManagedClient client = holder.client;
                // Only a client in state 2 is deactivated and then restarted; a null client or any
                // other state is left alone.
                if (client != null && client.state == 2) {
                    client.setActive(false);
                    client.restart();
                }
                break;
            }
            case 26:
                RNGoogleSigninModule.e((RNGoogleSigninModule) this.target);
                break;
            case 27:
                ((RenderScheduler) this.target).render();
                break;
            case 28:
                ((ServiceCallbacks) this.target).notifyChanged();
                break;
            default: {
                // Reached for any kind outside 0 to 28.
                ActivityDelegate delegate = (ActivityDelegate) this.target;
                String mainComponentName = delegate.getMainComponentName();
                // Launch options are composed once and handed to whichever react delegate is
                // created below.
                Bundle launchOptions = delegate.composeLaunchOptions();
                Activity activity = delegate.activity;
                // Window setup is skipped without an activity or window, but the react delegate is
                // still created.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        if (WindowUtilKt.isEdgeToEdgeFeatureFlagOn()) {
                            WindowUtilKt.enableEdgeToEdge(window);
                        }

                        if (delegate.isWideColorGamutEnabled()) {
                            // Color mode 1 is ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT.
                            window.setColorMode(1);
                        }
                    }
                }

                // The host-based delegate is used when the React host is enabled; otherwise the
                // bridge-based one is used, which also takes this delegate and the Fabric flag.
                if (AppUtils.isReactHostEnabled()) {
                    delegate.reactDelegate = new HostReactDelegate(delegate.getPlainActivity(), delegate.getReactHost(), launchOptions);
                } else {
                    delegate.reactDelegate = new BridgeReactDelegate(delegate, delegate.getPlainActivity(), delegate.getReactNativeHost(), launchOptions, delegate.isFabricEnabled());
                }

                // Without a main component name the react delegate is set up, but no app is
                // loaded.
                if (mainComponentName != null) {
                    delegate.loadApp(mainComponentName);
                }
            }
        }
    }
}
