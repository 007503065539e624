/*
 * Bundles a numeric selector with two untyped arguments so that one Runnable class can carry many
 * unrelated deferred actions onto executors, handlers and React Native queue threads. run()
 * switches on kind, casts first and second to the types that branch expects, and either hands them
 * to a static helper or does the work inline. Most branches are a single call. The longer ones
 * notify table observers, update playback timeline state, build and then set up a React context
 * across two threads, and route a Firebase event either to a live React context or back into a
 * queue. Kind 22 creates a kind 23 instance of this same class to continue its work.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.ui.PlayerView;

import com.norrebex.gamebooster.turbomodule.deviceinfo.NativeDeviceInfoModule;
import com.norrebex.gamebooster.turbomodule.logging.NativeLoggingModule;
import com.norrebex.gamebooster.turbomodule.platform.NativePlatformModule;
import com.norrebex.gamebooster.turbomodule.ramcleaner.NativeRamCleanerModule;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.reactnativegooglesignin.RNGoogleSigninModule;
import com.swmansion.reanimated.ReanimatedModule;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedShowListener;

import io.invertase.firebase.analytics.NativeRNFBTurboAnalytics;
import io.invertase.firebase.utils.NativeRNFBTurboUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable that performs one of several deferred actions, selected by {@link #kind}. */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and any other value falls
     * through to the default rewarded-ad branch.
     */
    public final int kind;
    /**
     * Arguments for the chosen branch, stored untyped. Each case casts them, so a pairing that
     * does not match the kind fails with ClassCastException only when run() executes, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Emits the event to JS if a listener exists and a context is active; otherwise queues it. */
    private final void dispatchEvent() {
        // The event is queued rather than dropped in several cases: no JS listener is registered
        // for its name, the emitter is detached, no usable context is found, the context has no
        // active instance, or emitting throws. Only a successful emit returns without queueing.
        FirebaseEventEmitter emitter = (FirebaseEventEmitter) this.first;
        EmitterEvent event = (EmitterEvent) this.second;
        synchronized (emitter.jsListeners) {
            // With no listener for this name yet, the event is parked in queuedEvents and the
            // method stops.
            if (!emitter.jsListeners.containsKey(event.eventName)) {
                emitter.queuedEvents.add(event);
                return;
            }
        }
        // Breaking out of this labelled block skips the emit and reaches the queueing step at the
        // end of the method.
        send: {
            ReactContext reactContext = null;
            synchronized (emitter.jsListeners) {
                if (!emitter.attached) {
                    break send;
                }
                // Prefers the primary context and falls back to the override when the primary
                // reference is empty.
                reactContext = (ReactContext) emitter.primaryContext.get();
                if (reactContext == null) {
                    reactContext = (ReactContext) emitter.overrideContext.get();
                }
            }
            // Unwrapping runs outside the lock, so attached is checked again below, because it may
            // have changed in between.
            ReactContext target = FirebaseEventEmitter.unwrapContext(reactContext);
            synchronized (emitter.jsListeners) {
                if (!emitter.attached) {
                    break send;
                }
                emitter.registerContext(target);
                ReactContext reactContext2 = (ReactContext) emitter.primaryContext.get();
                ReactContext reactContext3 = (ReactContext) emitter.overrideContext.get();
                ReactContext reactContext4 = (ReactContext) emitter.releasedContext.get();
                // Selection order: a non-null override always wins, and a null target falls back
                // to the primary. A target that differs from a non-null primary is replaced by the
                // primary when it is the released context or keepPrimary is set. Example: primary
                // A, override null, released B and unwrapped target B gives A. A target equal to A
                // keeps A and clears the released context and keepPrimary.
                if (reactContext3 != null) {
                    target = reactContext3;
                } else if (target != null) {
                    if (reactContext2 == null || reactContext2 == target) {
                        if (reactContext2 == target) {
                            emitter.clearReleasedContext();
                            emitter.keepPrimary = false;
                        }
                    } else if (reactContext4 != null && reactContext4 == target || emitter.keepPrimary) {
                        target = reactContext2;
                    }
                } else {
                    target = reactContext2;
                }
            }
            if (target != null && target.hasActiveReactInstance()) {
                try {
                    // The JS-side event name gets the rnfb_ prefix, and the body is passed
                    // unchanged.
                    target.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("rnfb_" + event.eventName, event.body);
                    return;
                } catch (Exception e) {
                    // After logging, control falls through to the queueing step below, so a failed
                    // emit can still be delivered later.
                    io.sentry.android.core.SentryLogcatAdapter.wtf("RNFB_EMITTER", "Error sending Event " + event.eventName, e);
                }
            }
        }
        synchronized (emitter.jsListeners) {
            emitter.queuedEvents.add(event);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageQueueThreadImpl.b((SimpleSettableFuture) this.first, (Callable) this.second);
                return;
            case 1:
                {
                    InvalidationClient client = (InvalidationClient) this.first;
                    String[] tables = (String[]) this.second;
                    NullChecks.checkNotNullParameter(client, "this$0");
                    NullChecks.checkNotNullParameter(tables, "$tables");
                    ObserverRegistry observerRegistry = (ObserverRegistry) client.registry;
                    // Copies the table names before iterating so the observers receive their own
                    // array. The loop holds the observers lock while every wrapper is told about
                    // all the tables.
                    String[] copyOf = Arrays.copyOf(tables, tables.length);
                    observerRegistry.getClass();
                    NullChecks.checkNotNullParameter(copyOf, "tables");
                    synchronized (observerRegistry.observers) {
                        Iterator it = observerRegistry.observers.iterator();
                        while (((ObserverMapIterator) it).hasNext()) {
                            Map.Entry entry = (Map.Entry) ((ObserverMapIterator) it).next();
                            NullChecks.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                            Observer observer = (Observer) entry.getKey();
                            ObserverWrapper wrapper = (ObserverWrapper) entry.getValue();
                            observer.getClass();
                            wrapper.notifyByTableNames(copyOf);
                        }
                    }
                    return;
                }
            case 2:
                ((NodeMessageDispatcher) this.first).dispatchMessage((DispatchMessage) this.second);
                return;
            case 3:
                NativeDeviceInfoModule.runGetHardwareId((NativeDeviceInfoModule) this.first, (Promise) this.second);
                return;
            case 4:
                NativeLoggingModule.prepareLogFileTask((ArrayList) this.first, (Promise) this.second);
                return;
            case 5:
                NativePlatformModule.retryReactReload((NativePlatformModule) this.first, (PlatformCallback) this.second);
                return;
            case 6:
                {
                    String argument = (String) this.first;
                    // This branch stores the string first and the Promise second, but the helper
                    // takes them in the opposite order.
                    NativePlatformModule.checkPlayStoreAvailability((Promise) this.second, argument);
                    return;
                }
            case 7:
                NativePlatformModule.dispatchReload((NativePlatformModule) this.first, (ReactHostImpl) this.second);
                return;
            case 8:
                NativeRNFBTurboAnalytics.f((AtomicBoolean) this.first, (Promise) this.second);
                return;
            case 9:
                NativeRNFBTurboUtils.b((NativeRNFBTurboUtils) this.first, (Promise) this.second);
                return;
            case 10:
                NativeRamCleanerModule.runInstalledAppsQuery((NativeRamCleanerModule) this.first, (Promise) this.second);
                return;
            case 11:
                NetworkTypeObserver.a((NetworkTypeObserver) this.first, (NetworkTypeObserver.Listener) this.second);
                return;
            case 12:
                {
                    EventSubscriber subscriber = (EventSubscriber) this.first;
                    SubscriberEvent event = (SubscriberEvent) this.second;
                    // The event is delivered with the shared UnitValue.INSTANCE as its second
                    // argument.
                    UnitValue unit = UnitValue.INSTANCE;
                    ((EventConsumer) subscriber).onEvent(event, unit);
                    return;
                }
            case 13:
                com.ironsource.P9.h((com.ironsource.P9) this.first, (IronSourceError) this.second);
                return;
            case 14:
                PlayerView.a((PlayerView) this.first, (Bitmap) this.second);
                return;
            case 15:
                {
                    LowPriorityThreadFactory factory = (LowPriorityThreadFactory) this.first;
                    Runnable runnable = (Runnable) this.second;
                    NullChecks.checkNotNullParameter(factory, "this$0");
                    NullChecks.checkNotNullParameter(runnable, "$runnable");
                    // Raises the thread's nice value to 10, Android's background priority, before
                    // running the task. Any failure to change the priority is ignored so the task
                    // still runs.
                    try {
                        android.os.Process.setThreadPriority(10);
                    } catch (Throwable th) {
                    }
                    runnable.run();
                    return;
                }
            case 16:
                {
                    EventBroadcaster broadcaster = (EventBroadcaster) this.first;
                    BroadcastEvent event = (BroadcastEvent) this.second;
                    synchronized (broadcaster.lock) {
                        // Each listener is called with false as its second argument while
                        // broadcaster.lock is held, so listeners run one after another on this
                        // thread.
                        for (BroadcastListener listener : (ArrayList<BroadcastListener>) broadcaster.listeners) {
                            listener.onEvent(event, false);
                        }
                    }
                    return;
                }
            case 17:
                {
                    PlaybackController2 controller = (PlaybackController2) this.first;
                    TimelineState timelineState = (TimelineState) this.second;
                    // -9223372036854775807L marks an unset duration
                    controller.timeline = controller.durationOverride == null ? timelineState : new DurationBase(-9223372036854775807L);
                    controller.durationUs = timelineState.getDurationUs();
                    // Duration counts as unknown only when the controller is not looping and the
                    // timeline reports the unset marker. For example, a non-looping controller
                    // given an unset duration gets unknownDuration true and playbackState 7, while
                    // a looping one gets 1.
                    boolean unknownDuration = !controller.isLooping && timelineState.getDurationUs() == -9223372036854775807L;
                    controller.isUnknownDuration = unknownDuration;
                    controller.playbackState = unknownDuration ? 7 : 1;
                    // A ready controller pushes the duration, window count and unknown flag to its
                    // renderer at once. Otherwise a refresh is scheduled instead.
                    if (controller.isReady) {
                        controller.renderer.updateTimeline(controller.durationUs, timelineState.getWindowCount(), controller.isUnknownDuration);
                    } else {
                        controller.scheduleRefresh();
                    }
                    return;
                }
            case 18:
                com.ironsource.R9.c((com.ironsource.R9) this.first, (IronSourceError) this.second);
                return;
            case 19:
                com.ironsource.R9.b((com.ironsource.R9) this.first, (com.ironsource.da) this.second);
                return;
            case 20:
                {
                    WebViewMessageHandler handler = (WebViewMessageHandler) this.first;
                    String message = (String) this.second;
                    BridgeWebView webView = handler.webView;
                    webView.dispatch(message, webView.getUrl());
                    return;
                }
            case 21:
                RNGoogleSigninModule.a((RNGoogleSigninModule) this.first, (Activity) this.second);
                return;
            case 22:
                {
                    NativeModuleInitializer2 initializer = (NativeModuleInitializer2) this.first;
                    MultiHolder initParams = (MultiHolder) this.second;
                    // Creates the React context: logs the thread-end marker, blocks until pending
                    // reads false, then builds the context from the executor factory and bundle
                    // loader held in initParams.
                    ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END);
                    // wait until a pending teardown has finished
                    synchronized (initializer.pending) {
                        // The loop rechecks the flag after every wake-up and swallows interrupts,
                        // so only pending becoming false ends the wait.
                        while (((Boolean) initializer.pending).booleanValue()) {
                            try {
                                initializer.pending.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    initializer.started = true;
                    ReactContext reactContext;
                    try {
                        // Priority -4 raises this thread above the default for VM start-up and
                        // context creation.
                        android.os.Process.setThreadPriority(-4);
                        ReactMarker.logMarker(ReactMarkerConstants.VM_INIT);
                        reactContext = initializer.createReactContext(((JavaScriptExecutorFactory) initParams.primary).create(), (JSBundleLoader) initParams.secondary);
                    } catch (Exception e) {
                        // On creation failure, started and reactContext are reset before the error
                        // is reported, so the initializer reads as not started.
                        initializer.started = false;
                        initializer.reactContext = null;
                        initializer.exceptionHandler.handleException(e);
                        return;
                    }
                    try {
                        // Setup is split across threads: the kind 23 runnable is queued on the new
                        // context's native modules thread first, then DeferredTask2 with kind 2 is
                        // posted to the UI thread. A failure in either scheduling step goes to the
                        // exception handler.
                        initializer.reactContext = null;
                        ReactMarker.logMarker(ReactMarkerConstants.PRE_SETUP_REACT_CONTEXT_START);
                        DeferredTask2 deferredTask2 = new DeferredTask2(initializer, 2);
                        reactContext.runOnNativeModulesQueueThread(new DispatchRunnable3(23, initializer, reactContext));
                        UiThreadUtil.runOnUiThread(deferredTask2);
                    } catch (Exception e) {
                        initializer.exceptionHandler.handleException(e);
                    }
                    return;
                }
            case 23:
                {
                    NativeModuleInitializer2 initializer = (NativeModuleInitializer2) this.first;
                    BridgeReactContext reactContext = (BridgeReactContext) this.second;
                    try {
                        // Runs on the native modules queue thread as scheduled by kind 22. Errors
                        // from setup go to the same exception handler instead of escaping that
                        // thread.
                        initializer.setupReactContext(reactContext);
                    } catch (Exception e) {
                        initializer.exceptionHandler.handleException(e);
                    }
                    return;
                }
            case 24:
                // Event routing lives in dispatchEvent(), which uses first as the emitter and
                // second as the event.
                dispatchEvent();
                return;
            case 25:
                ReanimatedModule.b((ReanimatedModule) this.first, (UIManager) this.second);
                return;
            case 26:
                ReanimatedModule.c((ReanimatedModule) this.first, (ReactApplicationContext) this.second);
                return;
            case 27:
                RemoteConfigKt$configUpdates$1$registration$1.a((MutableSource) this.first, (ConfigUpdate) this.second);
                return;
            case 28:
                ((AppUtils3) this.first).setTypeface((Typeface) this.second);
                return;
            default:
                // Catch-all for kind values not matched above.
                RewardedAd.a((RewardedShowListener) this.first, (RewardedAd) this.second);
                return;
        }
    }
}
