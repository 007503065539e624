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
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;

import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one body chosen by classId, casting target and the invoke argument to that
 * body's types. A mismatched pair throws ClassCastException.
 */
public final class ActionDispatcher implements Function1 {

    // Selects which body invoke() runs.
    public final int classId;
    public final Object target;

    /**
     * The third argument is ignored.
     */
    public ActionDispatcher(int index, Object target, Object unused) {
        this.classId = index;
        this.target = target;
    }

    /**
     * Always selects body 8, which closes rawSocket. The scope argument is not stored.
     */
    public ActionDispatcher(QG scope, Socket rawSocket) {
        this.classId = 8;
        this.target = rawSocket;
    }

    public ActionDispatcher(Object target, int index) {
        this.classId = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        float zero = 0.0F;
        boolean flag = true;
        switch (classId) {
            case 0:
                // Registers the Android-context module first, then the shared module list. The
                // shared list uses store.allowOverride as its second argument, while the context
                // module always passes true.
                MainApplication application = (MainApplication) target;
                ConcurrentStore store = (ConcurrentStore) arg;
                boolean inForeground = MainApplication.isInForeground;
                SharedHelpers.checkParameterNotNull(store, "$this$startKoin");
                hU koin = store.koin;
                RootDetector logger = (RootDetector) koin.d;
                LogLevel minLevel = LogLevel.INFO;
                logger.getClass();
                LogLevel noneLevel = LogLevel.NONE;
                if (noneLevel.compareTo(minLevel) <= 0) {
                    logger.log(minLevel, "[init] declare Android Context");
                }
                ModuleLambda appModule = new ModuleLambda(application, 0);
                ModuleDefinition builder = new ModuleDefinition();
                appModule.invoke(builder);
                koin.s(CollectionBase.listOfOne(builder), true);
                List modules = AppModules.modules;
                boolean createdAtStart = store.allowOverride;
                SharedHelpers.checkParameterNotNull(modules, "modules");
                // The module list is loaded exactly once on either branch. This branch only adds
                // timing around it.
                if (noneLevel.compareTo(minLevel) <= 0) {
                    long start = MonotonicTimer.now();
                    koin.s(modules, createdAtStart);
                    long elapsed = ElapsedTime.since(start);
                    StringBuilder sb = StringUtils.concat(((ConcurrentHashMap) ((hU) koin.c).c).size(), "Started ", " definitions in ");
                    DurationCompanion timer = Durations.companion;
                    SharedHelpers.checkParameterNotNull(sb.append(Durations.toDouble(elapsed, TimeUnitKind.MICROSECONDS) / 1000.0).append(" ms").toString(), "msg");
                } else {
                    koin.s(modules, createdAtStart);
                }
                return Ri2.a;
            case 1:
                return ((IntResolver) target).resolve((Integer) arg);
            case 2:
                return MaxAdRevenueListener.a((Bundle) target, (String) arg);
            case 3:
                // Releases the mutex for any completion cause, including a null or failed one.
                CoroutineMutex mutex = (CoroutineMutex) target;
                Throwable cause = (Throwable) arg;
                mutex.release(null);
                return Ri2.a;
            case 4:
                return NativeAnimatedModule.d((HashSet) target, (ReadableArrayBuilder) arg);
            case 5:
                return NativeNorreBexNetworkModule.handleNetworkTypeChanged((NativeNorreBexNetworkModule) target, (Integer) arg);
            case 6:
                return NativeOptimizationModule.emitInitialDataProgress((NativeOptimizationModule) target, (Integer) arg);
            case 7:
                ValueHolder3 state = (ValueHolder3) target;
                Boolean result = (Boolean) ((Function1) arg).invoke(state);
                result.booleanValue();
                return result;
            case 8:
                // Closes the socket when the job completes for any reason. A failure from close
                // goes to sh0.o and is not rethrown.
                Socket socket = (Socket) target;
                Throwable errorCause = (Throwable) arg;
                try {
                    socket.close();
                } catch (Throwable e) {
                    sh0.o(e);
                }
                return Ri2.a;
            case 9:
                CoroutineScope2 entry = (CoroutineScope2) target;
                Throwable removeCause = (Throwable) arg;
                // Leaves the reference alone if it already points at a different entry.
                AtomicReference ref = Calculators.activeEntry;
                // Clears the reference only while it still points at this entry.
                while (!ref.compareAndSet(entry, null) && ref.get() == entry) {
                }
                return Ri2.a;
            case 10:
                NetworkPingService service = (NetworkPingService) target;
                MetricsReport args = (MetricsReport) arg;
                int notifyId = NetworkPingService.NO_FLAGS;
                SharedHelpers.checkParameterNotNull(args, "metricsData");
                String title = service.getString(R.string.icmp_ping_running);
                SharedHelpers.requireNonNullWithSuffix(title, "getString(...)");
                // Reusing id 1001 makes each report replace the previous notification instead of
                // stacking.
                Notification notification = service.buildNotification(title, args);
                ((NotificationManager) service.notificationManager.getValue()).notify(1001, notification);
                Calculators.instance.getClass();
                String encoded = Holder.toPayload(args);
                ErrorReporter reporter = Analytics2.reporter();
                MetricsEvent pair = new MetricsEvent(encoded);
                reporter.sink.post(pair);
                return Ri2.a;
            case 11:
                DescriptorSerializer strategy = (DescriptorSerializer) target;
                SerialDescriptorBuilder builder2 = (SerialDescriptorBuilder) arg;
                SharedHelpers.checkParameterNotNull(builder2, "$this$buildSerialDescriptor");
                strategy.getClass();
                builder2.annotationList = q00.a;
                return Ri2.a;
            case 12:
                FutureResult future = (FutureResult) target;
                LayerScope scope2 = (LayerScope) arg;
                SharedHelpers.checkParameterNotNull(scope2, "$this$graphicsLayer");
                // Both axes get the same scale. The value is read once for each axis.
                float floatValue = ((Number) future.getValue()).floatValue();
                NodeCoordinatorKeys keys = (NodeCoordinatorKeys) scope2;
                keys.setScaleX(floatValue);
                keys.setScaleY(((Number) future.getValue()).floatValue());
                return Ri2.a;
            case 13:
                ConnectionItem item = (ConnectionItem) target;
                HealthBarView chart = (HealthBarView) arg;
                SharedHelpers.checkParameterNotNull(chart, "miniChart");
                chart.setHealthStates(item.healthStates);
                return Ri2.a;
            case 14:
                PaddingSpec paddingValues = (PaddingSpec) target;
                ax0 info = (ax0) arg;
                info.a = "padding";
                info.c.c(paddingValues, "paddingValues");
                return Ri2.a;
            case 15:
                PagerScrollHandler self2 = (PagerScrollHandler) target;
                // The offset is turned into a whole number of pages, and a zero page size counts
                // as 0. For example, an offset of 230 with pageSize 100 gives 2.3, which rounds to
                // 2. From page 4 that requests page 6, clamped to the valid range.
                float offset = (Float) arg;
                Payload timeline = self2.pager;
                int itemWidth = MathUtils.roundToInt(timeline.pageSize() != 0 ? offset / timeline.pageSize() : zero);
                int targetIndex = timeline.clampPage(((RangeBound) timeline.scrollState.currentPage).get() + itemWidth);
                timeline.requestedPage.set(targetIndex);
                return Ri2.a;
            case 16:
                IndexedDescriptor descriptor = (IndexedDescriptor) target;
                int element = (Integer) arg;
                // element must be a valid index into elementNames.
                return descriptor.elementNames[element] + ": " + descriptor.elementDescriptor(element).name();
            case 17:
                PolymorphicSerializerInfo base = (PolymorphicSerializerInfo) target;
                SerialDescriptorBuilder builder3 = (SerialDescriptorBuilder) arg;
                SharedHelpers.checkParameterNotNull(builder3, "$this$buildSerialDescriptor");
                // The descriptor always has two elements, "type" then "value", in that order.
                SerialDescriptorBuilder.addElement(builder3, "type", StringDescriptorSource.descriptor);
                SerialDescriptorBuilder.addElement(builder3, "value", ContentLayout.buildDescriptor("kotlinx.serialization.Polymorphic<" + base.baseClass.displayName() + ">", SerialKinds.contextual, new yQ1[0]));
                builder3.annotationList = q00.a;
                return Ri2.a;
            case 18:
                ContextHolder holder = (ContextHolder) target;
                if (arg == null) {
                    holder.getReactNativeHost();
                    throw null;
                }
                throw new ClassCastException();
            case 19:
                ReactHostImpl host = (ReactHostImpl) target;
                AtomicReference activityRef = host.n;
                Input input = (Input) arg;
                AtomicInteger counter = ReactHostImpl.A;
                SharedHelpers.checkParameterNotNull(input, "task");
                Object value = input.getResult();
                if (value == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                InstanceResult tuple = (InstanceResult) value;
                ReactInstance instance = tuple.instance;
                HostContext hostListener = tuple.context;
                boolean attached = tuple.shouldResume;
                KeyValueStore store2 = host.q;
                LifecycleState current = (LifecycleState) store2.currentState;
                DynamicHandler handler = (DynamicHandler) store2.tracker;
                LifecycleState state2 = LifecycleState.RESUMED;
                // This resumes the context and records RESUMED only when the instance should
                // resume and is not already resumed. Otherwise it re-delivers onHostResume only if
                // the host is already RESUMED, without changing state.
                if (attached && (current != state2 ? true : !flag)) {
                    Activity activity = (Activity) activityRef.get();
                    if ((LifecycleState) store2.currentState != state2) {
                        handler.logState("ReactContext.onHostResume()");
                        hostListener.onHostResume(activity);
                        store2.currentState = state2;
                    }
                } else {
                    Activity activity = (Activity) activityRef.get();
                    if ((LifecycleState) store2.currentState == state2) {
                        handler.logState("ReactContext.onHostResume()");
                        hostListener.onHostResume(activity);
                    }
                }
                // Listeners run after the resume handling above and receive the same context.
                host.h("getOrCreateReactInstanceTask()", "Executing ReactInstanceEventListeners");
                for (ReactContextInitializer listener : (CopyOnWriteArrayList<ReactContextInitializer>) host.u) {
                    listener.initialize(hostListener);
                }
                return instance;
            case 20:
                ((ScopeRecord) target).accept(arg);
                return Ri2.a;
            case 21:
                StateStore store3 = (StateStore) target;
                Throwable errCause = (Throwable) arg;
                CancellationException cancellation = CoroutineExceptionsKt.newCancellation("Recomposer effect job completed", errCause);
                // The state change and cancellation happen under stateLock. With a running effect
                // job, the state goes to ShuttingDown and the final state is left to the job's
                // completion callback. Without one, it goes straight to ShutDown and records the
                // cancellation as closeCause.
                synchronized (store3.stateLock) {
                    EffectJob effectJob = store3.effectJob;
                    if (effectJob != null) {
                        e02 stateFlow = store3.stateFlow;
                        RecomposerState shutdownState = RecomposerState.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.k(null, shutdownState);
                        effectJob.cancelWith(cancellation);
                        store3.pendingWork = null;
                        effectJob.whenComplete(new CompletionLambda(28, store3, errCause));
                    } else {
                        store3.closeCause = cancellation;
                        e02 stateFlow2 = store3.stateFlow;
                        RecomposerState shutdownState2 = RecomposerState.ShutDown;
                        stateFlow2.getClass();
                        stateFlow2.k(null, shutdownState2);
                    }
                }
                return Ri2.a;
            case 22:
                ((DisposableTarget) target).handle((DisposeEvent) arg);
                return Ri2.a;
            case 23:
                ValueFilter listener2 = ((ListenerOwner) target).listener;
                // With no listener, every value matches.
                return listener2 != null ? listener2.matches(arg) : flag;
            case 24:
                SaverOwner self = (SaverOwner) target;
                float delta = (Float) arg;
                RangeBound value2 = self.offsetState;
                float current3 = value2.get();
                // Sub-pixel leftovers carry over in remainder, so the offset moves only in whole
                // pixels. For example, with current 10, remainder 0.3, delta 2.4 and max 100, the
                // target is 12.7 and consumed is 2.7. The offset becomes 13, the remainder becomes
                // -0.3, and delta is returned. If max were 12, consumed would be 2, the remainder
                // 0, and 2 would be returned.
                float newTarget = delta + current3 + self.remainder;
                float twoPassDelta = MathUtils.clamp(newTarget, 0.0F, self.maxState.get());
                boolean atLimit = newTarget != twoPassDelta ? false : flag;
                float consumed = twoPassDelta - value2.get();
                int pixelDelta = Math.round(consumed);
                value2.set(value2.get() + pixelDelta);
                self.remainder = consumed - pixelDelta;
                return !atLimit ? consumed : delta;
            case 25:
                OffsetMapper wrapper = (OffsetMapper) target;
                PackedOffset base2 = (PackedOffset) arg;
                long assigned = wrapper.map(wrapper.anchor, base2.packed, wrapper.bounds);
                return new PackedOffset(assigned);
            case 26:
                StateUpdater.apply((StateUpdater) target, (UpdateEvent) arg);
                return Ri2.a;
            case 27:
                SelectionController self3 = (SelectionController) target;
                SampleCandidate entry2 = (SampleCandidate) arg;
                long itemHeightPx = entry2.position;
                CacheRepository source = (CacheRepository) self3.state;
                LayoutHolder cached;
                // Selection needs an active source, non-empty text and a laid-out layout holder.
                // The event is consumed only when selection ran.
                if (source.isActive() && source.currentValue().text.content.length() != 0 && (cached = source.layoutHolder) != null && cached.layout() != null) {
                    self3.select(source.currentValue(), itemHeightPx, false, CommandExecutor.defaultValue);
                } else {
                    flag = false;
                }
                if (flag) {
                    entry2.consume();
                }
                return Ri2.a;
            case 28:
                DescriptorTable map = (DescriptorTable) target;
                int index = (Integer) arg;
                // index must be in range for both names and descriptors.
                return map.names[index] + ": " + map.descriptors[index].name();
            default:
                VisibilityController controller = (VisibilityController) target;
                Number number = (Number) arg;
                // Returns the view height as a float and ignores the argument.
                return (float) controller.view.getHeight();
        }
    }
}
