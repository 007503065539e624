/*
 * Packs many small one-argument callbacks into one Function1: each instance holds a target and a
 * classId, and invoke casts the target and its argument to the types that classId expects and runs
 * that case's body. The cases are unrelated to one another: Koin startup, React Native event
 * emitting and host resume, Jetpack Compose layer, pager, scroll and text-selection handlers,
 * kotlinx.serialization descriptor builders, and job completion handlers that close a socket,
 * unlock a mutex or shut a Recomposer down. Most cases return Ri2.a, and the rest return a
 * computed value. A target or argument of the wrong type for its classId fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.norrebex.gamebooster.MainApplication;
import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.features.ping.NetworkPingService;
import com.norrebex.gamebooster.turbomodule.network.NativeNorreBexNetworkModule;
import com.norrebex.gamebooster.turbomodule.optimization.NativeOptimizationModule;
import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.ReadableArrayBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.interfaces.TaskInterface;
import com.facebook.react.runtime.BridgelessReactStateTracker;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.runtime.ReactLifecycleStateManager;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;

import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.core.util.Consumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.time.Duration;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.koin.core.Koin;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;

/**
 * Holds only its two final fields, so invoking the same instance repeatedly runs the same case
 * against the same target.
 */
public final class ActionDispatcher implements Function1 {

    // Selects which body invoke() runs.
    public final int classId;
    /**
     * The object the selected case works on; its required type depends on classId, e.g. a Socket
     * for 8 or a PagerState for 15.
     */
    public final Object target;

    /**
     * The third argument is ignored; only index and target are kept.
     */
    public ActionDispatcher(int index, Object target, Object unused) {
        this.classId = index;
        this.target = target;
    }

    /**
     * Always selects case 8, so the socket is closed when the callback fires; scope is not stored.
     */
    public ActionDispatcher(QG scope, Socket rawSocket) {
        this.classId = 8;
        this.target = rawSocket;
    }

    /**
     * Same as the three-argument form, with target given first and no ignored argument.
     */
    public ActionDispatcher(Object target, int index) {
        this.classId = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // zero is the page fallback in case 15 when the page size is 0, and flag starts true and
        // is cleared only in case 27.
        float zero = 0.0F;
        boolean flag = true;
        // Any classId outside 0 to 28 falls to the default case at the end.
        switch (classId) {
            // Koin start configuration: loads a module around the application first, with override
            // allowed, then the app's module list with the store's allowOverride setting.
            case 0:
                MainApplication application = (MainApplication) target;
                KoinSetup store = (KoinSetup) arg;
                boolean inForeground = MainApplication.Companion.isInForeground();
                Intrinsics.checkNotNullParameter(store, "$this$startKoin");
                Koin koin = store.koin;
                Logger logger = koin.getLogger();
                Level minLevel = Level.INFO;
                logger.getClass();
                Level noneLevel = Level.NONE;
                if (noneLevel.compareTo(minLevel) <= 0) {
                    logger.log(minLevel, "[init] declare Android Context");
                }
                // ModuleLambda fills the empty Module with its definitions before that module is
                // loaded.
                ModuleLambda appModule = new ModuleLambda(application, 0);
                Module builder = new Module();
                appModule.invoke(builder);
                koin.loadModules(CollectionsKt.listOf(builder), true, false);
                List modules = AppModules.modules;
                boolean createdAtStart = store.allowOverride;
                Intrinsics.checkNotNullParameter(modules, "modules");
                if (noneLevel.compareTo(minLevel) <= 0) {
                    // Timed branch: the nanosecond duration is divided by 1000 twice to give
                    // milliseconds, e.g. 2,500,000 ns gives 2.5 ms.
                    long start = System.nanoTime();
                    koin.loadModules(modules, createdAtStart, false);
                    long elapsed = System.nanoTime() - start;
                    StringBuilder sb = new StringBuilder("Started ").append(koin.getInstanceRegistry().size()).append(" definitions in ");
                    Duration.Companion timer = Duration.Companion;
                    Intrinsics.checkNotNullParameter(sb.append(elapsed / 1000.0 / 1000.0).append(" ms").toString(), "msg");
                } else {
                    koin.loadModules(modules, createdAtStart, false);
                }
                return Ri2.a;
            case 1:
                // Returns IntResolver.resolve's result for the integer argument unchanged.
                return ((IntResolver) target).resolve((Integer) arg);
            case 2:
                return MaxAdRevenueListener.a((Bundle) target, (String) arg);
            case 3:
                // Completion handler: releases the mutex with a null owner whatever the completion
                // cause, so a holder that ended by failure or cancellation does not leave it
                // locked.
                Mutex mutex = (Mutex) target;
                Throwable cause = (Throwable) arg;
                mutex.unlock(null);
                return Ri2.a;
            case 4:
                return NativeAnimatedModule.d((HashSet) target, (ReadableArrayBuilder) arg);
            case 5:
                // The underlying-network monitor's callback: the new network type goes to the
                // module's event emitter.
                ((NativeNorreBexNetworkModule) target).emitNetworkTypeChanged((Integer) arg);
                return Ri2.a;
            case 6:
                // The loader's progress callback: each update goes to JS as an event with a
                // "progress" field.
                WritableMap progressEvent = Arguments.createMap();
                progressEvent.putInt("progress", (Integer) arg);
                ((NativeOptimizationModule) target).emitOnInitialDataLoadProgress(progressEvent);
                return Ri2.a;
            case 7:
                // Applies the argument predicate to target and returns its Boolean; a null result
                // throws NullPointerException on booleanValue.
                Object state = target;
                Boolean result = (Boolean) ((Function1) arg).invoke(state);
                result.booleanValue();
                return result;
            case 8:
                // Closes the socket when the job completes for any reason. A failure from close
                // becomes a failed Result (ResultKt.createFailure) and is not rethrown.
                Socket socket = (Socket) target;
                Throwable errorCause = (Throwable) arg;
                try {
                    socket.close();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Ri2.a;
            case 9:
                // Completion handler for an entry; the loop below ends either when the CAS clears
                // the reference or when another thread has already replaced it, in which case the
                // newer value is left alone.
                CoroutineScope entry = (CoroutineScope) target;
                Throwable removeCause = (Throwable) arg;
                AtomicReference ref = Calculators.activeEntry;
                // Clears the reference only while it still points at this entry.
                while (!ref.compareAndSet(entry, null) && ref.get() == entry) {
                }
                return Ri2.a;
            case 10:
                // Metrics update: refreshes the service's notification under id 1001 with the new
                // metrics, then posts the metrics as JSON through an ErrorReporter.
                NetworkPingService service = (NetworkPingService) target;
                MetricsReport args = (MetricsReport) arg;
                int notifyId = NetworkPingService.NOTIFICATION_ID;
                Intrinsics.checkNotNullParameter(args, "metricsData");
                String title = service.getString(R.string.icmp_ping_running);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                Notification notification = service.buildNotification(title, args);
                service.getNotificationManager().notify(1001, notification);
                String encoded = args.toJson();
                // Resolved through KoinContext.koin on each call; Koin throws if no ErrorReporter
                // definition is loaded.
                ErrorReporter reporter = (ErrorReporter) KoinContext.koin.get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
                MetricsEvent pair = new MetricsEvent(encoded);
                reporter.post(pair);
                return Ri2.a;
            case 11:
                // Descriptor builder for an object serializer: only sets an empty annotation list,
                // so the descriptor gets no elements.
                ObjectSerializer strategy = (ObjectSerializer) target;
                ClassSerialDescriptorBuilder builder2 = (ClassSerialDescriptorBuilder) arg;
                Intrinsics.checkNotNullParameter(builder2, "$this$buildSerialDescriptor");
                strategy.getClass();
                builder2.setAnnotations(CollectionsKt.emptyList());
                return Ri2.a;
            case 12:
                // graphicsLayer block: scales both axes by the float in the State, read once for X
                // and once for Y; e.g. 0.9 draws the layer at 90% on each axis.
                State future = (State) target;
                GraphicsLayerScope scope2 = (GraphicsLayerScope) arg;
                Intrinsics.checkNotNullParameter(scope2, "$this$graphicsLayer");
                float floatValue = ((Number) future.getValue()).floatValue();
                ReusableGraphicsLayerScope keys = (ReusableGraphicsLayerScope) scope2;
                keys.setScaleX(floatValue);
                keys.setScaleY(((Number) future.getValue()).floatValue());
                return Ri2.a;
            case 13:
                // Binds the item's health states to the chart view passed in.
                HealthBarItem item = (HealthBarItem) target;
                HealthBarView chart = (HealthBarView) arg;
                Intrinsics.checkNotNullParameter(chart, "miniChart");
                chart.setHealthStates(item.healthStates);
                return Ri2.a;
            case 14:
                // Inspector info for a padding modifier: the name "padding" and the PaddingValues
                // under "paddingValues".
                PaddingValues paddingValues = (PaddingValues) target;
                InspectorInfo info = (InspectorInfo) arg;
                info.setName("padding");
                info.getProperties().set("paddingValues", paddingValues);
                return Ri2.a;
            case 15:
                // Snaps the pager by a drag offset: pageSize 400 and offset 650 round 1.625 to 2
                // pages, so from page 3 it requests page 5, clamped to the last page; with
                // pageSize 0 the shift is 0, and with no pages the target is 0.
                PagerState pager = (PagerState) target;
                float offset = (Float) arg;
                int pageSize = pager.getLayoutInfo().getPageSize();
                int itemWidth = MathKt.roundToInt(pageSize != 0 ? offset / pageSize : zero);
                int targetIndex = RangesKt.coerceIn(pager.getCurrentPage() + itemWidth, 0, Math.max(pager.getPageCount() - 1, 0));
                pager.requestScrollToPage(targetIndex, 0.0F);
                return Ri2.a;
            case 16:
                // Builds a one-line summary of one element, e.g. an element named count with an
                // Int descriptor gives "count: kotlin.Int".
                PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) target;
                int element = (Integer) arg;
                // element must be a valid index into the element names.
                return descriptor.getElementName(element) + ": " + descriptor.getElementDescriptor(element).getSerialName();
            case 17:
                // Polymorphic descriptor: a "type" element holding a String and a "value" element
                // with a contextual descriptor named after the base class, e.g. base class Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                PolymorphicSerializer base = (PolymorphicSerializer) target;
                ClassSerialDescriptorBuilder builder3 = (ClassSerialDescriptorBuilder) arg;
                Intrinsics.checkNotNullParameter(builder3, "$this$buildSerialDescriptor");
                builder3.element("type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
                builder3.element("value", SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + base.getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], (ClassSerialDescriptorBuilder b) -> Unit.INSTANCE), CollectionsKt.emptyList(), false);
                builder3.setAnnotations(CollectionsKt.emptyList());
                return Ri2.a;
            case 18:
                MainApplication holder = (MainApplication) target;
                if (arg == null) {
                    holder.getReactNativeHost();
                    throw null;
                }
                throw new ClassCastException();
            case 19:
                // Continuation of the instance-creation task: unpacks instance, context and
                // shouldResume, brings the context's lifecycle in line with the host, notifies
                // instance listeners and returns the instance.
                ReactHostImpl host = (ReactHostImpl) target;
                AtomicReference activityRef = host.n;
                TaskInterface input = (TaskInterface) arg;
                AtomicInteger counter = ReactHostImpl.A;
                Intrinsics.checkNotNullParameter(input, "task");
                Object value = input.getResult();
                if (value == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                ReactHostImpl.CreationResult tuple = (ReactHostImpl.CreationResult) value;
                ReactInstance instance = tuple.instance;
                ReactContext hostListener = tuple.context;
                boolean attached = tuple.shouldResume;
                ReactLifecycleStateManager store2 = host.q;
                LifecycleState current = (LifecycleState) store2.currentState;
                BridgelessReactStateTracker handler = (BridgelessReactStateTracker) store2.tracker;
                LifecycleState state2 = LifecycleState.RESUMED;
                // Because flag is true here, this reduces to shouldResume being set and the
                // current state not being RESUMED.
                if (attached && (current != state2 ? true : !flag)) {
                    Activity activity = (Activity) activityRef.get();
                    // Resumes the context with the stored activity and records RESUMED, so a later
                    // pass sees the new state.
                    if ((LifecycleState) store2.currentState != state2) {
                        handler.logState("ReactContext.onHostResume()");
                        hostListener.onHostResume(activity);
                        store2.currentState = state2;
                    }
                } else {
                    // Otherwise the context is resumed only if the manager already records
                    // RESUMED, and the recorded state is left as it is.
                    Activity activity = (Activity) activityRef.get();
                    if ((LifecycleState) store2.currentState == state2) {
                        handler.logState("ReactContext.onHostResume()");
                        hostListener.onHostResume(activity);
                    }
                }
                host.h("getOrCreateReactInstanceTask()", "Executing ReactInstanceEventListeners");
                // Listeners see the context after any resume above; iterating a
                // CopyOnWriteArrayList does not throw if listeners are added or removed meanwhile.
                for (ReactInstanceEventListener listener : (CopyOnWriteArrayList<ReactInstanceEventListener>) host.u) {
                    listener.onReactContextInitialized(hostListener);
                }
                return instance;
            case 20:
                ((Consumer) target).accept(arg);
                return Ri2.a;
            case 21:
                StateStore store3 = (StateStore) target;
                Throwable errCause = (Throwable) arg;
                // Recomposer effect-job completion: wraps the cause in a CancellationException
                // and, under stateLock, moves the state toward shutdown.
                CancellationException cancellation = ExceptionsKt.CancellationException("Recomposer effect job completed", errCause);
                synchronized (store3.stateLock) {
                    Job effectJob = store3.effectJob;
                    // With an effect job still set, the state becomes ShuttingDown, the job is
                    // cancelled, pending work is dropped and a follow-up handler keeps the
                    // original cause.
                    if (effectJob != null) {
                        MutableStateFlow stateFlow = store3.stateFlow;
                        Recomposer.State shutdownState = Recomposer.State.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.setValue(shutdownState);
                        effectJob.cancel(cancellation);
                        store3.pendingWork = null;
                        effectJob.invokeOnCompletion(new CompletionLambda(28, store3, errCause));
                    } else {
                        // With no effect job, shutdown is final at once and the cancellation is
                        // kept as the close cause.
                        store3.closeCause = cancellation;
                        MutableStateFlow stateFlow2 = store3.stateFlow;
                        Recomposer.State shutdownState2 = Recomposer.State.ShutDown;
                        stateFlow2.getClass();
                        stateFlow2.setValue(shutdownState2);
                    }
                }
                return Ri2.a;
            case 22:
                ((DisposableTarget) target).handle((DisposeEvent) arg);
                return Ri2.a;
            case 23:
                ValueFilter listener2 = ((ListenerOwner) target).listener;
                // With no listener every value passes because flag is true; otherwise the listener
                // decides.
                return listener2 != null ? listener2.matches(arg) : flag;
            case 24:
                SaverOwner self = (SaverOwner) target;
                float delta = (Float) arg;
                // Applies a scroll delta to an integer offset, carrying the fractional part in
                // remainder between calls.
                MutableIntState value2 = self.offsetState;
                float current3 = value2.getIntValue();
                // E.g. offset 10, remainder 0.3, delta 2.4, max 100: target 12.7 is in range,
                // offset becomes 13 and remainder -0.3.
                float newTarget = delta + current3 + self.remainder;
                float twoPassDelta = RangesKt.coerceIn(newTarget, 0.0F, (float) self.maxState.getIntValue());
                boolean atLimit = newTarget != twoPassDelta ? false : flag;
                float consumed = twoPassDelta - value2.getIntValue();
                int pixelDelta = Math.round(consumed);
                value2.setIntValue(value2.getIntValue() + pixelDelta);
                self.remainder = consumed - pixelDelta;
                // Unclamped moves report the whole delta; clamped ones report what was used, e.g.
                // offset 98, max 100, delta 5 reports 2.
                return !atLimit ? consumed : delta;
            case 25:
                OffsetMapper wrapper = (OffsetMapper) target;
                PackedOffset base2 = (PackedOffset) arg;
                // Maps the packed offset against the wrapper's anchor and bounds and returns it
                // wrapped in a new PackedOffset.
                long assigned = wrapper.map(wrapper.anchor, base2.packed, wrapper.bounds);
                return new PackedOffset(assigned);
            case 26:
                ((StateUpdater) target).apply((UpdateEvent) arg);
                return Ri2.a;
            case 27:
                SelectionController self3 = (SelectionController) target;
                SampleCandidate entry2 = (SampleCandidate) arg;
                long itemHeightPx = entry2.position;
                CacheRepository source = (CacheRepository) self3.state;
                LayoutHolder cached;
                // Selection starts at the candidate's position only when the source is active, its
                // text is non-empty and a holder with a layout exists.
                if (source.isActive() && source.currentValue().getText().length() != 0 && (cached = source.layoutHolder) != null && cached.layout() != null) {
                    self3.select(source.currentValue(), itemHeightPx, false, SelectionAdjustment.Companion.getNone());
                } else {
                    flag = false;
                }
                // The candidate is consumed only when select ran above.
                if (flag) {
                    entry2.consume();
                }
                return Ri2.a;
            case 28:
                SerialDescriptorImpl map = (SerialDescriptorImpl) target;
                int index = (Integer) arg;
                // Same summary format as case 16, for a SerialDescriptorImpl; the index must be in
                // range.
                return map.getElementName(index) + ": " + map.getElementDescriptor(index).getSerialName();
            default:
                VisibilityController controller = (VisibilityController) target;
                Number number = (Number) arg;
                // Returns the view's current height as a float and ignores the number passed in.
                return (float) controller.view.getHeight();
        }
    }
}
