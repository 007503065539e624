/*
 * Runs one DNS benchmark round and hands the outcome to a callback as a React Native map. The
 * module's invalidated flag is checked both before and after the round; if it is set, the module's
 * invalidation error is sent instead of results. Round results become a "results" array of server,
 * success and latencyMs entries. A DnsOptimizerOperationException becomes an "error" map with its
 * code and message, and any other throwable becomes a fixed internal-failure error. The coroutine
 * itself returns only Unit, so the callback is the sole output channel.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.dnsoptimizer.DnsOptimizerOperationException;
import com.norrebex.gamebooster.turbomodule.dnsoptimizer.NativeDnsOptimizerModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DnsBenchmarkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Callback that receives either the results map or an error map.
     */
    public final Function1 function;
    /**
     * Resolver list handed unchanged to the benchmark round.
     */
    public final List list;

    public final NativeDnsOptimizerModule module;

    public DnsBenchmarkCoroutine(NativeDnsOptimizerModule nativeDnsOptimizerModule,
                                 Function1 function1, List list, Continuation continuation) {
        super(2, continuation);
        this.module = nativeDnsOptimizerModule;
        this.function = function1;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NativeDnsOptimizerModule nativeDnsOptimizerModule = this.module;
        Function1 function1 = this.function;
        List list = this.list;
        DnsBenchmarkCoroutine coroutine = new DnsBenchmarkCoroutine(nativeDnsOptimizerModule, function1, list, continuation);
        return coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body directly, with Unit as the resume value, then
        // returns Unit.
        DnsBenchmarkCoroutine coroutine = (DnsBenchmarkCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        WritableMap dnsBenchmarResult2;
        WritableArray resultsArray;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        NativeDnsOptimizerModule nativeDnsOptimizerModule = this.module;
        Function1 function12 = this.function;
        DnsOptimizerOperationException failure;
        try {
            try {
                // Skips the round entirely when the module is already invalidated and reports the
                // module's invalidation error instead.
                if (nativeDnsOptimizerModule.invalidated.get()) {
                    function12.invoke(nativeDnsOptimizerModule.moduleInvalidatedError());
                    return unit;
                }
                ArrayList roundResults;
                try {
                    // Runs the round synchronously on the given list. Its entries are read below
                    // as ResolverResult values.
                    roundResults = new BenchmarkRoundFactory(1).runRound(this.list);
                } catch (Exception e) {
                    // Any failure while running the round is reported as a setup failure.
                    String message = e.getMessage();
                    // An exception without a message falls back to a fixed description, so this
                    // path never produces a null reason.
                    String reason = message == null ? "The DNS benchmark round could not be initialized." : message;
                    throw new DnsOptimizerOperationException("DNS_OPTIMIZER_ROUND_SETUP_FAILED", reason);
                }
                // Checked again because the module may have been invalidated while the round ran.
                // In that case the round's results are discarded.
                if (nativeDnsOptimizerModule.invalidated.get()) {
                    function12.invoke(nativeDnsOptimizerModule.moduleInvalidatedError());
                    return unit;
                }
                resultsArray = Arguments.createArray();
                Intrinsics.checkNotNullExpressionValue(resultsArray, "createArray(...)");
                for (ResolverResult resolverResult : (ArrayList<ResolverResult>) roundResults) {
                    WritableMap benchmarResult2 = Arguments.createMap();
                    benchmarResult2.putString("server", resolverResult.server);
                    benchmarResult2.putBoolean("success", resolverResult.success);
                    Double latencyMs = resolverResult.latencyMs;
                    // A missing latency is sent as an explicit null rather than left out. For
                    // example, an entry with no latency becomes {server, success, latencyMs:
                    // null}.
                    if (latencyMs == null) {
                        benchmarResult2.putNull("latencyMs");
                    } else {
                        benchmarResult2.putDouble("latencyMs", latencyMs);
                    }
                    resultsArray.pushMap(benchmarResult2);
                }
                dnsBenchmarResult2 = Arguments.createMap();
                Intrinsics.checkNotNullExpressionValue(dnsBenchmarResult2, "createMap(...)");
                // Wraps the array so the callback receives {results: [...]} rather than a bare
                // array.
                dnsBenchmarResult2.putArray("results", resultsArray);
                function12.invoke(dnsBenchmarResult2);
                return unit;
            } catch (DnsOptimizerOperationException exception) {
                // Operation failures, including the setup failure thrown above, are kept here for
                // the structured error report built after the try blocks.
                failure = exception;
            }
        } catch (Throwable unused) {
            WritableMap failureResult = Arguments.createMap();
            WritableMap failureDetails = BundleMapHelper.checkAndCreateMap(failureResult, "createMap(...)", "code", "DNS_OPTIMIZER_INTERNAL_FAILURE");
            failureDetails.putString("message", "Unexpected DNS optimizer failure.");
            failureResult.putMap("error", failureDetails);
            function12.invoke(failureResult);
            return unit;
        }
        // Builds {error: {code, message}} from the kept exception. The checks throw if either
        // value is null, and that throw happens outside the try blocks.
        String code = failure.getCode();
        Intrinsics.checkNotNullParameter(code, "code");
        String message = failure.getMessage();
        Intrinsics.checkNotNullParameter(message, "message");
        WritableMap errorResult = Arguments.createMap();
        Intrinsics.checkNotNullExpressionValue(errorResult, "createMap(...)");
        WritableMap errorDetails = Arguments.createMap();
        errorDetails.putString("code", code);
        errorDetails.putString("message", message);
        errorResult.putMap("error", errorDetails);
        function12.invoke(errorResult);
        return unit;
    }
}
