/*
 * Collects live device and network metrics for an overlay and publishes them as one UiState
 * through stateFlow, which consumers read as stateHolder. startMetric launches one coroutine per
 * MetricType in a supervisor scope on the IO dispatcher and keeps each Job in jobs, so restarting
 * a metric cancels the old one. Battery data instead comes through a registered broadcast
 * receiver. Ping results arrive in onPingResult, which reads the per-metric sample windows filled
 * by addSample under lock, derives jitter and spikes, and swaps in a new UiState with a
 * compare-and-set loop. contextRef must be set by startMetric before onPingResult can publish
 * anything.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.features.overlay.OverlayService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.Koin;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class NetworkRepository {

    /**
     * Volatile, so a value written by one thread is visible to others without locking.
     */
    public static volatile NetworkRepository instance;

    public static final NetworkRepositoryCompanion Companion = new NetworkRepositoryCompanion(0);

    /**
     * Held weakly, so the repository does not keep the application context reachable. Every
     * startMetric call replaces it, and onPingResult drops its result when the reference is null
     * or cleared.
     */
    public WeakReference<Context> contextRef;

    /**
     * The session statistics loop (SessionMetricsTickCoroutine) that OverlayService starts and
     * cancels.
     */
    public Job sessionStatsJob;

    public BatteryReceiver batteryReceiver;

    public PingState metricsCollector;

    public volatile long lastUpdateTime;
    /**
     * Signature "ping|loss|timestamp" of the last result that onPingResult fully published. When a
     * new result matches it, spike detection is skipped.
     */
    public String lastSignature;

    /**
     * The initial state has seven empty ConnectionItem rows, visibility off, an empty history map,
     * zero jitter and spike count, and a zeroed session time string.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new UiState(new ConnectionItem(),
            new ConnectionItem(),
            new ConnectionItem(),
            new ConnectionItem(),
            new ConnectionItem(),
            new ConnectionItem(),
            new ConnectionItem(), false,
            new NetworkInfo3(),
            new SignalStatus(null, null, null), MapsKt.emptyMap(), 0, 0, "00:00:00", "", null, 0));
    public final StateFlow stateHolder = FlowKt.asStateFlow(stateFlow);

    /**
     * Because the parent is a SupervisorJob, one failing metric coroutine does not cancel the
     * others.
     */
    public final CoroutineScope scope;
    /**
     * Holds at most one running Job per MetricType. startJob and the ping branch of startMetric
     * cancel the previous entry before replacing it. The map itself is not synchronized.
     */
    public final LinkedHashMap<MetricType, Job> jobs;
    /**
     * The protocol of the boosted connection ("tcp" or "udp"), from OverlayService's
     * PRIMARY_PROTOCOL extra. The ping fallback prefers connections of this protocol.
     */
    public String primaryProtocol;
    /**
     * Gets a single LOST entry the first time connection health starts while it is empty.
     */
    public final ArrayDeque connectionHistory;
    public final PingLiveTracker pingTracker;
    /**
     * Guards historyByType and its deques. Callers copy the data under the lock, so iteration and
     * spike math run outside it.
     */
    public final Object lock;
    /**
     * Maps each MetricType to a 40-sample ArrayDeque, oldest first, which addSample creates on
     * first use.
     */
    public final LinkedHashMap historyByType;

    public NetworkRepository() {
        CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        scope = CoroutineScopeKt.CoroutineScope(supervisor.plus(Dispatchers.getIO()));
        jobs = new LinkedHashMap<>();
        this.primaryProtocol = "";
        connectionHistory = new ArrayDeque(0);
        pingTracker = new PingLiveTracker(scope);
        lock = new Object();
        historyByType = new LinkedHashMap<>();
    }

    /**
     * Returns null until stats has at least one sample and a non-null percentage. Otherwise it
     * rounds and clamps to 0..100, so 101.6 gives 100 and 42.4 gives 42. The repository argument
     * is not read.
     */
    public static final Integer percentOf(NetworkRepository repository, NetworkInfo3 stats) {
        if (stats.sampleCount > 0) {
            Double d = stats.percentage;
            if (d != null) {
                return Integer.valueOf(RangesKt.coerceIn(MathKt.roundToInt(d.doubleValue()), 0, 100));
            }
        }
        return null;
    }

    /**
     * Clears NotificationScheduler's history flow, cache and current entry together under its
     * lock, so no reader sees a partial reset.
     */
    public static void resetShared() {
        synchronized (NotificationScheduler.lock) {
            MutableStateFlow historyFlow = NotificationScheduler.historyFlow;
            historyFlow.setValue(CollectionsKt.emptyList());
            NotificationScheduler.cache.clear();
            NotificationScheduler.current = null;
        }
    }

    /**
     * Returns 0 for null or unparseable input. Every character except digits and dots is stripped,
     * so "12,5 ms" becomes 12.5 and "-3" loses its sign and becomes 3. "1.2.3" is not a number
     * and gives 0.
     */
    public static float parseNumber(String value) {
        Float f;
        if (value != null) {
            String value2 = StringsKt.replace(value, ',', '.', false);
            String value3 = Pattern.compile("[^0-9.]").matcher(value2).replaceAll("");
            try {
                f = StringsKt.toFloatOrNull(value3);
            } catch (NumberFormatException ignored) {
                f = null;
            }
            if (f != null) return f.floatValue();
        }
        return 0.0F;
    }

    public final void addSample(MetricType type, float value) {
        synchronized (lock) {
            LinkedHashMap map = historyByType;
            Object obj = map.get(type);
            if (obj == null) {
                // Each metric keeps a fixed window of 40 samples, pre-filled with zeros
                ArrayList mutableList = new ArrayList(40);
                for (int i = 0; i < 40; i++) {
                    mutableList.add(0.0F);
                }
                ArrayDeque buffer = new ArrayDeque(mutableList);
                map.put(type, buffer);
                obj = buffer;
            }

            ArrayDeque buffer2 = (ArrayDeque) obj;
            // Once the window holds 40 values, the oldest is dropped before adding. Because of the
            // zero pre-fill, a window stays at exactly 40 entries.
            if (buffer2.size() >= 40) {
                buffer2.removeFirst();
            }

            // Negative readings are stored as 0, so -1 is kept as 0.0.
            buffer2.addLast(value < 0.0F ? 0.0F : value);
        }
    }

    /**
     * Handles one ping result in three steps: it updates the liveness flag, derives jitter and a
     * spike flag from the PING window, then publishes a new UiState. The window is only read here,
     * never written.
     */
    public final void onPingResult(NetworkInfo3 stats) {
        Integer dotIcon = R.drawable.ic_dot;
        PingLiveTracker pingTracker = this.pingTracker;
        long ts = stats.timestamp;
        MutableStateFlow liveFlow = (MutableStateFlow) pingTracker.liveFlow;
        // A non-positive timestamp leaves liveness unchanged. A result 5000 ms or older marks ping
        // not live. A fresher one marks it live and restarts the timeout coroutine with its age,
        // e.g. a result 2000 ms old gives diffMs 2000.
        if (ts > 0L) {
            // Timestamps below 10^12 are in seconds
            long timestampMs = ts < 1000000000000L ? ts * 1000 : ts;
            long diffMs = System.currentTimeMillis() - timestampMs;
            if (diffMs >= 5000L) {
                liveFlow.setValue(Boolean.FALSE);
            } else {
                liveFlow.setValue(Boolean.TRUE);
                Job timeoutJob = (Job) pingTracker.timeoutJob;
                // Cancelling the earlier timeout first leaves at most one timeout coroutine
                // running on the tracker.
                if (timeoutJob != null) timeoutJob.cancel(null);
                pingTracker.timeoutJob = BuildersKt.launch((CoroutineScope) pingTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PingTimeoutCollector(pingTracker, diffMs));
            }
        }

        MetricType pingType = MetricType.PING;

        List pingHistory;
        // Copies the PING window under lock, so the calculations below cannot race with addSample.
        synchronized (lock) {
            ArrayDeque rt = (ArrayDeque) historyByType.get(pingType);
            if (rt != null) {
                pingHistory = CollectionsKt.toList(rt);
            } else {
                pingHistory = CollectionsKt.emptyList();
            }
        }

        Iterable iterable = (Iterable) pingHistory;
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList samples = new ArrayList<>(capacity);
        for (Number number : (Iterable<Number>) iterable) {
            samples.add(Double.valueOf(number.floatValue()));
        }

        // Jitter is the difference between the two most recent samples
        int jitter = MathKt.roundToInt(samples.size() < 2 ? 0.0
                : Math.abs(((Number) samples.get(samples.size() - 1)).doubleValue()
                        - ((Number) samples.get(samples.size() - 2)).doubleValue()));

        // At this point jitter is, for example, 15 when the last two samples are 40 and 55, and 0
        // when there are fewer than two samples.
        if (jitter < 0) jitter = 0;

        // The current ping is appended only to this local copy. Spike detection sees it as the
        // newest value without historyByType changing.
        ArrayList pingHistory3 = (ArrayList) CollectionsKt.plus((Collection) pingHistory, (float) stats.ping);

        // Identifies the result. A repeat with the same ping, loss and timestamp as the last
        // published one is not spike-checked again, so spikeCount is not inflated.
        String sig = stats.ping + "|" + stats.packetLoss + "|" + stats.timestamp;
        int spike;
        if (!Zy0.k(lastSignature, sig)) {
            int capacity2 = CollectionsKt.collectionSizeOrDefault(pingHistory3, 10);
            ArrayList values = new ArrayList<>(capacity2);
            for (Number number : (ArrayList<Number>) pingHistory3) {
                values.add(Double.valueOf(number.floatValue()));
            }
            // When LatencySpikeDetector flags the history plus the new ping, spike becomes 1 and
            // is added to spikeCount below.
            if (LatencySpikeDetector.isLatencySpike(values)) {
                spike = 1;
            } else {
                spike = 0;
            }
        } else {
            spike = 0;
        }

        int ping = stats.ping;
        int historySize = pingHistory.size();
        // Logged before the context check, so this line appears even when nothing gets published.
        Log.d("OverlayMetricsManager", "pingReceiver: ping=" + ping + "ms jitter=" + jitter
                + "ms spikeDetected=" + (spike != 0) + " historySize=" + historySize);

        ConnectionQuality quality = TextUtils2.qualityOf(stats.ping, stats.packetLoss);
        Reference ref = this.contextRef;
        Context errorManager;
        if (ref != null) {
            errorManager = (Context) ref.get();
        } else {
            errorManager = null;
        }
        // Without a live context no strings can be resolved. The state is left untouched and
        // lastSignature is not updated, so the same result would be spike-checked again.
        if (errorManager == null) return;

        int color;
        // Quality ordinals map to colours: 0 grey, 1 orange, 2 yellow, 3 and 4 green. Any other
        // ordinal throws.
        switch (quality.ordinal()) {
            case 0:
                color = R.color.grey_500;
                break;
            case 1:
                color = R.color.orange;
                break;
            case 2:
                color = R.color.yellow;
                break;
            case 3:
            case 4:
                color = R.color.green;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }


        // Read on each retry of the loop below, from the state being replaced.
        boolean lost;

        // Liveness is read once, before the loop, so every retry uses the same value.
        boolean pingVisible = (Boolean) ((StateFlow) this.pingTracker.live).getValue();
        MutableStateFlow stateFlow = this.stateFlow;
        Object current;
        UiState newState;
        // Optimistic update: the new state is built from the latest value and committed only if no
        // other writer changed it in the meantime. Otherwise it is rebuilt, so concurrent changes
        // to other fields and to spikeCount are kept.
        do {
            current = stateFlow.getValue();
            UiState currentState = (UiState) current;
            lost = currentState.signalStatus.level == SignalLevel.LOST;
            int newSpikeCount = currentState.spikeCount + spike;
            ConnectionItem uiStuff;
            // If the signal is lost or ping is not live, the row turns grey and shows the lost
            // text. Otherwise it shows the server name and, for example, "42ms" in the quality
            // colour, or the lost text when ping is 0 or less.
            if (!lost && pingVisible) {
                String shortName = stats.serverName;
                String valueText = stats.ping > 0 ? stats.ping + "ms" :
                        errorManager.getString(R.string.lost);
                uiStuff = new ConnectionItem(dotIcon, color, null, shortName, valueText, null, color);
            } else {
                Integer grey = R.color.grey_500;
                uiStuff = new ConnectionItem(dotIcon, grey, null, null, errorManager.getString(R.string.lost), null, grey);
            }

            // The ping row stays visible unless the signal is lost and ping is not live at the
            // same time.
            boolean visible = (!lost || pingVisible);
            newState = currentState.copy(uiStuff, currentState.connectionHealth, currentState.connectionDistance,
                    currentState.ram, currentState.battery, currentState.cpu, currentState.temperature, visible, stats,
                    currentState.signalStatus, snapshotHistory(), jitter, newSpikeCount, currentState.sessionTime,
                    currentState.timer, currentState.targetServer, currentState.packetLoss);
        } while (!stateFlow.compareAndSet(current, newState));
        // Recorded only after a successful compare-and-set.
        lastSignature = sig;
    }

    /**
     * Builds a new map of list copies under lock, so holders of the snapshot are unaffected by
     * later addSample calls.
     */
    public final LinkedHashMap snapshotHistory() {
        synchronized (lock) {
            LinkedHashMap source = historyByType;
            LinkedHashMap dest = new LinkedHashMap<>(MapsKt.mapCapacity(source.size()));
            for (Object entry : source.entrySet()) {
                dest.put(((Map.Entry) entry).getKey(), CollectionsKt.toList((Iterable) ((Map.Entry) entry).getValue()));
            }
            return dest;
        }
    }

    public final void startMetrics(List metrics, OverlayService service) {
        // Starts metrics in list order. A duplicate restarts the job-based metrics, while the
        // battery receiver still registers only once.
        for (MetricType type : (List<MetricType>) metrics) {
            startMetric(type, service);
        }
    }

    public final void startMetric(MetricType type, Context appContext) {
        Context metricAppContext;
        Log.d("OverlayMetricsManager", "startMetric: type=" + type);
        // Replaced on every call, so the most recent caller's application context is the one used.
        contextRef = new WeakReference<>(appContext.getApplicationContext());

        // Dispatch is by ordinal. Ordinals 3 and 7, and any above 8, start nothing.
        switch (type.ordinal()) {
            case 0:
                // The LOST seed is added only while the history is empty, so restarts do not stack
                // entries.
                if (connectionHistory.isEmpty()) {
                    connectionHistory.addLast(ConnectionQuality.LOST);
                }
                // Connection health polls every 1000 ms, while distance, RAM and CPU use 2000 ms.
                startJob(MetricType.CONNECTION_HEALTH, 1000L,
                        new ConnectionHealthCollector(appContext, this));
                return;
            case 1:
                startJob(MetricType.CONNECTION_DISTANCE, 2000L,
                        new SignalStatusUpdater(appContext, this));
                return;
            case 2:
                metricAppContext = appContext.getApplicationContext();
                contextRef = new WeakReference<>(metricAppContext.getApplicationContext());
                if (metricsCollector == null) {
                    // Resolved once from Koin's root scope, with this repository as its parameter.
                    // Throws IllegalStateException if Koin has not been started.
                    Koin koin = KoinContext.koin;
                    if (koin == null) throw new IllegalStateException("KoinApplication has not been started");
                    Scope scope = koin.getScopeRegistry().getRootScope();
                    KClass kClass = Reflection.getOrCreateKotlinClass(PingState.class);
                    Object[] params = {this};
                    metricsCollector = (PingState) scope.get(kClass, null, () -> new ParametersHolder(ArraysKt.toMutableList(params), null));
                }
                PingState tracker = metricsCollector;
                // The tracker's updater coroutine is launched only while its job is null, so later
                // calls leave a running tracker alone.
                if (tracker != null && tracker.job == null) {
                    tracker.job = BuildersKt.launch(tracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PingStateUpdater(tracker));
                }

                MetricType pingType = MetricType.PING;
                LinkedHashMap jobs = this.jobs;
                Job existingJob = (Job) jobs.get(pingType);
                if (existingJob != null) {
                    existingJob.cancel(null);
                }

                // Unlike startJob, the ping collector is launched directly without a
                // DelayedCollect interval. It still replaces any earlier PING job.
                PingCollector collector = new PingCollector(this);
                jobs.put(pingType, BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector));
                return;
            case 4:
                startJob(MetricType.RAM, 2000L, new MemoryUsageCoroutine(appContext));
                return;
            case 5:
            case 8:
                metricAppContext = appContext.getApplicationContext();
                contextRef = new WeakReference<>(metricAppContext.getApplicationContext());

                // Ordinals 5 and 8 share one receiver. Its registered flag means it is registered
                // for battery-change broadcasts only once, and nothing is stored in jobs for it.
                if (batteryReceiver == null) {
                    batteryReceiver = new BatteryReceiver(this);
                }

                BatteryReceiver receiver = batteryReceiver;
                if (receiver != null && !receiver.registered) {
                    metricAppContext.registerReceiver(receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    receiver.registered = true;
                }
                return;
            case 6:
                startJob(MetricType.CPU, 2000L, new CpuUsageCollector(1, null));
                return;
            default:
                return;
        }
    }

    /**
     * Cancels any job already stored for type, then launches a DelayedCollect built from interval,
     * block and type in the supervisor scope. The new Job replaces the map entry.
     */
    public final void startJob(MetricType type, long interval, Function1 block) {
        Log.d("OverlayMetricsManager", "startJob: type=" + type + " interval=" + interval + "ms");
        LinkedHashMap jobs = this.jobs;
        Job existingJob = (Job) jobs.get(type);
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        DelayedCollect job = new DelayedCollect(this, interval, block, type);
        jobs.put(type, BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job));
    }
}
