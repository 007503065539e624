/*
 * Gates native-core use behind a one-time background initialization and blocks callers until it
 * finishes or the wait times out. startInit launches NativeCoreInitCoroutine on the default
 * dispatcher and moves the state flow from GateIdle to GateStarting. awaitNativeInit reads the
 * result held by the initGate deferred. ensureInitialized starts init if needed, waits, times and
 * logs the wait, and reports a GateTimeoutEvent when the wait yields null. The atomic flags make
 * the launch and the first-access log happen at most once per instance.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NativeCoreInitGate {
    public final AuthStore context;
    public final RuntimeDefaults storage;
    public final NativeCoreSettings settings;
    public final CoroutineScope scope;
    public final NetworkService dispatcherHolder;
    public final Function0 nativeInitProvider;
    public final Function0 mainThreadCheck;
    public final Function0 elapsedClock;
    public final TimeoutReporter timeoutReporter;
    /**
     * Flips to true on the first startInit call; later calls return without launching again.
     */
    public final AtomicBoolean initStarted;
    /**
     * Set by every ensureInitialized call; the fast path logs only if it is the one to set it, so
     * a caller that already waited suppresses the zero-wait log.
     */
    public final AtomicBoolean nativeAccessed;
    /**
     * Holds the NativeInitResult; once completed, awaitNativeInit returns its value without
     * blocking.
     */
    public final CompletableDeferred initGate;
    /**
     * Gate state for observers, starting at GateIdle until startInit sets GateStarting.
     */
    public final MutableStateFlow initDeferred;

    public NativeCoreInitGate(AuthStore context, RuntimeDefaults storage, NativeCoreSettings settings, CoroutineScope scope, NetworkService dispatcherHolder, NativeInitFunction nativeInitProvider, TimeoutReporter timeoutReporter) {
        Function0 mainThreadCheck = new IndexedLambda(28);
        Function0 elapsedClock = NanoClock.NANO_TIME;
        this.context = context;
        this.storage = storage;
        this.settings = settings;
        this.scope = scope;
        this.dispatcherHolder = dispatcherHolder;
        this.nativeInitProvider = nativeInitProvider;
        this.mainThreadCheck = mainThreadCheck;
        this.elapsedClock = elapsedClock;
        this.timeoutReporter = timeoutReporter;
        this.initStarted = new AtomicBoolean(false);
        this.nativeAccessed = new AtomicBoolean(false);
        CompletableDeferred ack = CompletableDeferredKt.CompletableDeferred((Job) null);
        this.initGate = ack;
        this.initDeferred = StateFlowKt.MutableStateFlow(GateIdle.INSTANCE);
    }

    // Returns the init result, or null if waiting for it timed out.
    public static NativeInitResult awaitNativeInit(NativeCoreInitGate owner) {
        owner.settings.getClass();
        CompletableDeferred gate = owner.initGate;
        if (gate.isCompleted()) {
            return (NativeInitResult)gate.getCompleted();
        } else {
            AwaitInitBlock runBlock = new AwaitInitBlock(owner, null);
            try {
                // Otherwise blocks the calling thread, the main thread included, until
                // AwaitInitBlock returns.
                return (NativeInitResult)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, runBlock);
            } catch (InterruptedException e) {
                // runBlocking declares this for Java callers. The interrupt is kept, and the wait
                // fails as the Kotlin call would, only under an unchecked type.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("interrupted while waiting for native init", e);
            }
        }
    }

    public final void startInit(File filesDir) {
        // Only the first caller wins the swap; concurrent or later callers return at once, even
        // while init is still running.
        if (!this.initStarted.compareAndSet(false, true)) {
            return;
        } else {
            MutableStateFlow stateFlow = this.initDeferred;
            GateStarting gateState = GateStarting.INSTANCE;
            stateFlow.getClass();
            stateFlow.setValue(gateState);
            ((DispatcherProviderImpl)this.dispatcherHolder).getClass();
            Dispatchers appDispatcher = Dispatchers.INSTANCE;
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            NativeCoreInitCoroutine action = new NativeCoreInitCoroutine(this, filesDir, null);
            // Launched in the owner's scope, so init runs on the default dispatcher and this call
            // does not wait for it.
            BuildersKt.launch(this.scope, defaultDispatcher, CoroutineStart.DEFAULT, action);
        }
    }

    /**
     * Truncates to whole milliseconds: start 1000000 and end 3700000 ns differ by 2700000 ns,
     * which gives 2 ms.
     */
    public static long elapsedMillis(long startNanos, long endNanos) {
        return TimeUnit.NANOSECONDS.toMillis(endNanos - startNanos);
    }

    public final void ensureInitialized(File filesDir, String caller) {
        // Already-completed gate: nothing is awaited, so the log reports waited=0ms and the
        // returned result goes unused.
        if (this.initGate.isCompleted()) {
            if (this.nativeAccessed.compareAndSet(false, true)) {
                Log.i("NativeCoreInit", "first native access caller=" + caller + " thread=" + Thread.currentThread().getName() + " waited=0ms");
            }

            awaitNativeInit(this);
            return;
        } else {
            // Set before waiting so a later fast-path call does not log itself as the first
            // access.
            this.nativeAccessed.set(true);
            this.startInit(filesDir);
            boolean isMainThread = (Boolean)this.mainThreadCheck.invoke();
            if (isMainThread) {
                io.sentry.android.core.SentryLogcatAdapter.w("NativeCoreInit", caller.concat(" is waiting for native init on the main thread"));
            }

            Function0 elapsedClock = this.elapsedClock;
            long startNanos = ((Number)elapsedClock.invoke()).longValue();
            NativeInitResult result = awaitNativeInit(this);
            long endNanos = ((Number)elapsedClock.invoke()).longValue();
            long waitedMillis = elapsedMillis(startNanos, endNanos);
            // A null result is logged and reported, but the method returns normally and the caller
            // proceeds without native init.
            if (result == null) {
                io.sentry.android.core.SentryLogcatAdapter.e("NativeCoreInit", "gate timed out after " + waitedMillis + "ms: caller=" + caller + "; continuing without native init");
                GateTimeoutEvent event = new GateTimeoutEvent(caller, waitedMillis, isMainThread);
                this.timeoutReporter.report(event);
            } else {
                Log.i("NativeCoreInit", new StringBuilder("gate caller=").append(caller).append(" thread=").append(Thread.currentThread().getName()).append(" mainThread=").append(isMainThread).append(" waited=").append(waitedMillis).append("ms").toString());
            }

        }
    }
}
