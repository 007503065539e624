/*
 * Runs the native core's start-up as a coroutine body and publishes the outcome. invokeSuspend
 * loads the native library, builds log and data paths under the given directory, sets up the
 * native logger, initialises the core on the data path and configures RTT statistics, reading the
 * owner's clock between steps. On success it logs the time each step took and records the paths,
 * return codes and timings. Any Throwable is instead logged, reported and recorded as a failure.
 * Either way, the outcome goes to the owner's state flow and completes its gate.
 */
package unnamed;

import android.util.Log;

import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NativeCoreInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the clock, flag provider, failure reporter, and the flow and gate that receive the
     * outcome.
     */
    public final NativeCoreInitGate owner;
    public final File filesDir;

    public NativeCoreInitCoroutine(NativeCoreInitGate owner, File filesDir, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.filesDir = filesDir;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each created instance is bound to the new completion but shares the same owner and
        // directory.
        return new NativeCoreInitCoroutine(this.owner, filesDir, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NativeCoreInitCoroutine coroutine = (NativeCoreInitCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs straight through without suspending, so invoke returns Unit no matter what
        // the body returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed result, that failure is rethrown here.
        ResultKt.throwOnFailure(result);
        File file = this.filesDir;
        NativeCoreInitGate nativeCoreInitGate = this.owner;
        NativeCoreSettings nativeSettings = nativeCoreInitGate.settings;
        AuthStore authStore = nativeCoreInitGate.context;
        Function0 invokable = nativeCoreInitGate.elapsedClock;
        String name = Thread.currentThread().getName();
        NativeInitResult outcome;
        try {
            // The clock is read before and after each step, and consecutive readings give each
            // step's duration.
            long startTime = ((Number) invokable.invoke()).longValue();
            nativeCoreInitGate.storage.getClass();
            System.loadLibrary("norrebex");
            long libraryLoadedTime = ((Number) invokable.invoke()).longValue();
            String basePath = file.getAbsolutePath();
            // Both paths hang off the absolute directory path; for example, /x/files gives
            // /x/files/logs and /x/files/data.
            String logDir = basePath.concat("/logs");
            String dataDir = basePath.concat("/data");
            long directoriesReadyTime = ((Number) invokable.invoke()).longValue();
            // The provider's Boolean becomes the logger flag, passed on as 1 or 0.
            boolean loggerFlag = ((Boolean) nativeCoreInitGate.nativeInitProvider.invoke()).booleanValue();
            nativeSettings.getClass();
            AuthStoreImpl authStoreImpl = (AuthStoreImpl) authStore;
            authStoreImpl.getClass();
            Intrinsics.checkNotNullParameter(logDir, "logDir");
            int loggerCode = SoftrouterService.setupLogger(logDir, loggerFlag ? 1 : 0, 1, "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1MT/+CM9msfGWve4+cee\nnhtvff9ZvW53y8UrmPbm1IuwMhkZ/Evp/rEVPOrvm3A53zS5PxI2GhEPTCkd9B9t\nomcTC5NZaSPwGj8PcNSjP/LgUsto/RnUjOJrWBW6nmDw6N/980robxwp4fLVXEh0\nMjUnrFIhrNdylOXYeFzKEXiataiEa7ktPeZDKIpPSgkYrTFs2UD1WQslJOIl5UBM\n8pLi5pEkzQQECBDo49XXfuYK1WZ5URdcZH4i1Nw3EbIwzW6D/NuMhHi1J9tvCckL\nGnZ7jFNNfGHXcynklCSy3k+xQ1vvTLX7MD80se2YsKdagHFqOh+iVldoprz3hnyH\nkwIDAQAB\n-----END PUBLIC KEY-----\n");
            long loggerReadyTime = ((Number) invokable.invoke()).longValue();
            authStoreImpl.getClass();
            Intrinsics.checkNotNullParameter(dataDir, "dataDir");
            int initCode = SoftrouterService.init(dataDir);
            long initDoneTime = ((Number) invokable.invoke()).longValue();
            authStoreImpl.getClass();
            Utils.setRttStatEndpoint("https://report.mobile.example:9004/insert");
            authStoreImpl.getClass();
            Utils.setRttStatInterval(1);
            long rttConfiguredTime = ((Number) invokable.invoke()).longValue();
            long loadLibraryMs;
            long directoriesMs;
            long loggerMs;
            long initMs;
            long rttMs;
            // Each timing is the gap between two consecutive clock readings, and the logged total
            // is their sum; for example, 40, 2, 5, 30 and 1 ms give total=78ms.
            NativeInitTimings nativeInitTimings = new NativeInitTimings(loadLibraryMs = NativeCoreInitGate.elapsedMillis(startTime, libraryLoadedTime), directoriesMs = NativeCoreInitGate.elapsedMillis(libraryLoadedTime, directoriesReadyTime), loggerMs = NativeCoreInitGate.elapsedMillis(directoriesReadyTime, loggerReadyTime), initMs = NativeCoreInitGate.elapsedMillis(loggerReadyTime, initDoneTime), rttMs = NativeCoreInitGate.elapsedMillis(initDoneTime, rttConfiguredTime));
            // Nonzero return codes only produce warnings; the run still counts as a success.
            if (loggerCode != 0) {
                io.sentry.android.core.SentryLogcatAdapter.w("NativeCoreInit", "setupLogger returned " + loggerCode);
            }
            if (initCode != 0) {
                io.sentry.android.core.SentryLogcatAdapter.w("NativeCoreInit", "init returned " + initCode);
            }
            Log.i("NativeCoreInit", "mode=async thread=" + name + " total=" + (loadLibraryMs + directoriesMs + loggerMs + initMs + rttMs) + "ms loadLibrary=" + loadLibraryMs + "ms directories=" + directoriesMs + "ms logger=" + loggerMs + "ms init=" + initMs + "ms rtt=" + rttMs + "ms");
            outcome = new NativeInitSuccess(logDir, dataDir, loggerCode, initCode, nativeInitTimings);
        } catch (Throwable e) {
            io.sentry.android.core.SentryLogcatAdapter.e("NativeCoreInit", "mode=async thread=" + name + " native init failed", e);
            nativeCoreInitGate.timeoutReporter.report(new InitFailedState(e));
            outcome = new NativeInitFailure(e);
        }
        MutableStateFlow mutableStateFlow = nativeCoreInitGate.initDeferred;
        NativeInitEvent nativeInitEvent = new NativeInitEvent(outcome);
        mutableStateFlow.getClass();
        // The gate starts init at most once, so this is the one outcome it publishes.
        mutableStateFlow.setValue(nativeInitEvent);
        // The gate completes after the flow value is set, so code waiting on the gate already
        // finds the event in the flow.
        nativeCoreInitGate.initGate.complete(outcome);
        return Unit.INSTANCE;
    }
}
