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
import kotlin.jvm.functions.Function1;

/**
 * Collects overlay metrics. The jobs map keeps at most one coroutine job per MetricType, and
 * starting a type again cancels its previous job first. Results are published through stateFlow.
 */
public final class NetworkRepository {

    public static volatile NetworkRepository instance;

    public static final NetworkRepositoryCompanion Companion = new NetworkRepositoryCompanion(0);

    public WeakReference<Context> contextRef;

    public xZ1 job;

    public BatteryReceiver batteryReceiver;

    public RoundTripPing metricsCollector;

    public volatile long lastUpdateTime;
    /**
     * Holds the ping|packetLoss|timestamp key of the last published ping result, so a result
     * delivered again is not counted as a second spike.
     */
    public String lastSignature;

    /**
     * The initial state has seven empty items, is not visible, and shows the elapsed text
     * "00:00:00".
     */
    public final e02 stateFlow = Ea2.d(new UiState(new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127),
            new ConnectionItem(null, null, null, null, null, null, null, 127), false,
            new NetworkInfo3(0, 0, null, 127),
            new SignalStatus(null, null, null), r00.a, 0, 0, "00:00:00", "", null, 0));
    public final sD1 stateHolder = new sD1(stateFlow);

    public final sF scope;
    public final LinkedHashMap jobs;
    public String label;
    public final Ph connectionHistory;
    public final UrlPolicy pingTracker;
    /**
     * Guards historyByType and every buffer in it. Readers take copies under this lock rather than
     * iterating the live buffers.
     */
    public final Object lock;
    public final LinkedHashMap historyByType;

    public NetworkRepository() {
        i32 supervisor = WI.b();
        yP dispatcher = HU.a;
        scope = XI.b(qC2.L(supervisor, GO.b));
        jobs = new LinkedHashMap<>();
        this.label = "";
        connectionHistory = new Ph(0);
        pingTracker = new UrlPolicy(scope);
        lock = new Object();
        historyByType = new LinkedHashMap<>();
    }

    /**
     * Returns null unless at least one sample exists and a percentage is present.
     */
    public static final Integer percentOf(NetworkRepository repository, NetworkInfo3 stats) {
        if (stats.sampleCount > 0) {
            Double d = stats.percentage;
            if (d != null) {
                return Integer.valueOf(dk0.r(dk0.k0(d.doubleValue()), 0, 100));
            }
        }
        return null;
    }

    /**
     * Works under the scheduler's lock, so the flow, cache and current entry are reset together.
     */
    public static void resetHistoryCache() {
        synchronized (NotificationScheduler.lock) {
            e02 historyFlow = NotificationScheduler.historyFlow;
            historyFlow.k(null, q00.a);
            NotificationScheduler.cache.clear();
            NotificationScheduler.current = null;
        }
    }

    /**
     * Returns 0 for null or unparseable input. Every character except digits and dots is stripped,
     * so "12,5 ms" becomes 12.5 and "-3" loses its sign and becomes 3. "1.2.3" throws
     * NumberFormatException, which is caught and gives 0.
     */
    public static float parseNumber(String value) {
        Float f;
        if (value != null) {
            String value2 = C12.r0(value, ',', '.');
            String value3 = Pattern.compile("[^0-9.]").matcher(value2).replaceAll("");
            try {
                f = B12.g0(value3) ? Float.valueOf(Float.parseFloat(value3)) : null;
            } catch (NumberFormatException ignored) {
                f = null;
            }
            if (f != null) return f.floatValue();
        }
        return 0.0F;
    }

    /**
     * Negative values are stored as 0. Because a new window starts with 40 zeros, early
     * comparisons run against zeros.
     */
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
                Ph buffer = new Ph(mutableList);
                map.put(type, buffer);
                obj = buffer;
            }

            Ph buffer2 = (Ph) obj;
            // Drops the oldest sample before appending once the limit is reached, so the window
            // stays at 40.
            if (buffer2.c >= 40) {
                buffer2.removeFirst();
            }

            buffer2.addLast(value < 0.0F ? 0.0F : value);
        }
    }

    /**
     * Updates the live flag, derives jitter and spike count from the PING history, and publishes a
     * new UiState.
     */
    public final void onPingResult(NetworkInfo3 stats) {
        Integer dotIcon = R.drawable.ic_dot;
        UrlPolicy pingTracker = this.pingTracker;
        long ts = stats.timestamp;
        e02 liveFlow = (e02) pingTracker.liveFlow;
        if (ts > 0L) {
            // Timestamps below 10^12 are in seconds
            long timestampMs = ts < 1000000000000L ? ts * 1000 : ts;
            // A result 5 s or older marks ping as not live. A fresher one marks it live and
            // restarts the timeout job with its age. For example, ts=1700000000 is read as seconds
            // and becomes 1700000000000 ms.
            long diffMs = System.currentTimeMillis() - timestampMs;
            if (diffMs >= 5000L) {
                liveFlow.k(null, Boolean.FALSE);
            } else {
                liveFlow.k(null, Boolean.TRUE);
                lB0 timeoutJob = (xZ1) pingTracker.timeoutJob;
                if (timeoutJob != null) timeoutJob.c(null);
                pingTracker.timeoutJob = rh0.G((sF) pingTracker.scope, null, null, new PingTimeoutCollector(pingTracker, diffMs, null), 3);
            }
        }

        MetricType pingType = MetricType.PING;

        List pingHistory;
        // Takes a snapshot under the lock, so the calculations below never iterate a buffer being
        // written.
        synchronized (lock) {
            Ph rt = (Ph) historyByType.get(pingType);
            if (rt != null) {
                pingHistory = rz.u1(rt);
            } else {
                pingHistory = q00.a;
            }
        }

        Iterable iterable = (Iterable) pingHistory;
        int capacity = sz.t0(iterable, 10);
        ArrayList samples = new ArrayList<>(capacity);
        for (Number number : (Iterable<Number>) iterable) {
            samples.add(Double.valueOf(number.floatValue()));
        }

        // Jitter is the difference between the two most recent samples
        int jitter = dk0.k0(samples.size() < 2 ? 0.0
                : Math.abs(((Number) samples.get(samples.size() - 1)).doubleValue()
                        - ((Number) samples.get(samples.size() - 2)).doubleValue()));

        if (jitter < 0) jitter = 0;

        // The outlier check runs on the history plus the current ping. Jitter uses the history
        // alone.
        ArrayList pingHistory3 = rz.g1((Collection) pingHistory, (float) stats.ping);

        String sig = stats.ping + "|" + stats.packetLoss + "|" + stats.timestamp;
        int spike;
        // Only a result with a new signature is checked, so a repeated result cannot increase
        // spikeCount twice.
        if (!Zy0.k(lastSignature, sig)) {
            int capacity2 = sz.t0(pingHistory3, 10);
            ArrayList values = new ArrayList<>(capacity2);
            for (Number number : (ArrayList<Number>) pingHistory3) {
                values.add(Double.valueOf(number.floatValue()));
            }
            if (AppUtils3.isLatencyOutlier(values)) {
                spike = 1;
            } else {
                spike = 0;
            }
        } else {
            spike = 0;
        }

        int ping = stats.ping;
        int historySize = pingHistory.size();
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
        // With no context, nothing is published and lastSignature stays unchanged, so this same
        // result can still count as a spike later.
        if (errorManager == null) return;

        int color;
        // Maps by ordinal, so the ConnectionQuality declaration order decides the colour.
        // Reordering the enum changes the colours.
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


        // Read once, not on each retry of the loop below.
        boolean lost = ((UiState) this.stateFlow.getValue()).signalStatus.level == SignalLevel.LOST;

        boolean pingVisible = (Boolean) ((sD1) this.pingTracker.live).a.getValue();
        e02 stateFlow = this.stateFlow;
        Object current;
        UiState newState;
        // Compare-and-set retry: the body can run more than once when another writer changes the
        // state, so it must not have side effects.
        do {
            current = stateFlow.getValue();
            UiState currentState = (UiState) current;
            int newSpikeCount = currentState.spikeCount + spike;
            ConnectionItem uiStuff;
            if (!lost && pingVisible) {
                String shortName = stats.serverName;
                // A ping of 0 or below is shown as the lost text.
                String valueText = stats.ping > 0 ? stats.ping + "ms" :
                        errorManager.getString(R.string.lost);
                uiStuff = new ConnectionItem(dotIcon, color, null, shortName, valueText, null, color, 36);
            } else {
                Integer grey = R.color.grey_500;
                uiStuff = new ConnectionItem(dotIcon, grey, null, null, errorManager.getString(R.string.lost), null, grey, 44);
            }

            // Hidden only when the signal is lost and ping is not live.
            boolean visible = (!lost || pingVisible);
            newState = UiState.copy(currentState, uiStuff, null, null, null, null, null, null, visible, stats, null, snapshotHistory(), jitter, newSpikeCount, null, null, null, 0, 247422);
        } while (!stateFlow.i(current, newState));
        // Recorded only after the new state has been published.
        lastSignature = sig;
    }

    public final LinkedHashMap snapshotHistory() {
        synchronized (lock) {
            LinkedHashMap source = historyByType;
            LinkedHashMap dest = new LinkedHashMap<>(eW0.e0(source.size()));
            for (Object entry : source.entrySet()) {
                dest.put(((Map.Entry) entry).getKey(), rz.u1((Iterable) ((Map.Entry) entry).getValue()));
            }
            return dest;
        }
    }

    /**
     * Metrics are started in list order.
     */
    public final void startMetrics(List metrics, OverlayService service) {
        for (MetricType type : (List<MetricType>) metrics) {
            startMetric(type, service);
        }
    }

    /**
     * Each call replaces contextRef with a weak reference to the application context. Ordinals 3,
     * 7 and any others not listed are ignored. The cases follow the MetricType declaration order.
     */
    public final void startMetric(MetricType type, Context appContext) {
        Context metricAppContext;
        Log.d("OverlayMetricsManager", "startMetric: type=" + type);
        contextRef = new WeakReference<>(appContext.getApplicationContext());

        switch (type.ordinal()) {
            case 0:
                // Seeds LOST so the health history is never empty on the first run.
                if (connectionHistory.isEmpty()) {
                    connectionHistory.addLast(ConnectionQuality.LOST);
                }
                startJob(MetricType.CONNECTION_HEALTH, 1000L,
                        new ConnectionHealthCollector(null, this, appContext));
                return;
            case 1:
                startJob(MetricType.CONNECTION_DISTANCE, 2000L,
                        new SignalStatusUpdater(null, this, appContext));
                return;
            case 2:
                metricAppContext = appContext.getApplicationContext();
                contextRef = new WeakReference<>(metricAppContext.getApplicationContext());
                if (metricsCollector == null) {
                    hU koin = uN.g;
                    // Koin must be started before the ping metric, otherwise this throws.
                    if (koin == null) throw new IllegalStateException("KoinApplication has not been started");
                    qM1 scope = (qM1) ((Rs) koin.b).e;
                    VD0 kClass = GF1.a.b(RoundTripPing.class);
                    Object[] params = {this};
                    metricsCollector = (RoundTripPing) scope.a(kClass, new InjectionParameters(2, ji.Q0(params)), null);
                }
                RoundTripPing tracker = metricsCollector;
                // The tracker's updater is launched only once. Later calls reuse the running job.
                if (tracker != null && tracker.job == null) {
                    tracker.job = rh0.G(tracker.scope, null, null, new PingStateUpdater(tracker, null), 3);
                }

                MetricType pingType = MetricType.PING;
                LinkedHashMap jobs = this.jobs;
                XA0 existingJob = (XA0) jobs.get(pingType);
                // Ping bypasses startJob and runs its collector without an interval, but still
                // replaces any earlier ping job.
                if (existingJob != null) {
                    existingJob.c(null);
                }

                PingCollector collector = new PingCollector(this, null);
                jobs.put(pingType, rh0.G(this.scope, null, null, collector, 3));
                return;
            case 4:
                startJob(MetricType.RAM, 2000L, new MemoryUsageCoroutine(appContext, null));
                return;
            case 5:
            // Both types share one receiver. The registered flag prevents registering it twice.
            case 8:
                metricAppContext = appContext.getApplicationContext();
                contextRef = new WeakReference<>(metricAppContext.getApplicationContext());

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
     * Cancels any job already running for the type, then launches a collector repeating every
     * interval milliseconds.
     */
    public final void startJob(MetricType type, long interval, Function1 block) {
        Log.d("OverlayMetricsManager", "startJob: type=" + type + " interval=" + interval + "ms");
        LinkedHashMap jobs = this.jobs;
        XA0 existingJob = (XA0) jobs.get(type);
        if (existingJob != null) {
            existingJob.c(null);
        }
        DelayedCollect job = new DelayedCollect(this, interval, block, type, null);
        jobs.put(type, rh0.G(this.scope, null, null, job, 3));
    }
}
