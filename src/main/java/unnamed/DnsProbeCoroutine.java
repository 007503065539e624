/*
 * Runs a UDP reachability probe for one host inside a coroutine and reports the outcome to a React
 * Native promise. On success the promise resolves with a map whose value key holds the boolean
 * result. A throwable from the probe also resolves the promise, with an error map holding code
 * DNS_UDP_PROBE_FAILED and a message, so callers must check for an error key instead of relying on
 * rejection. create copies host and promise into a fresh instance, and invoke runs that body to
 * completion at once because it has no suspension point.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Probes a DNS server over UDP and resolves the promise with either the result or an error map.
 */
public final class DnsProbeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String host;
    public final Promise promise;

    /**
     * The 2 is the lambda's arity: a coroutine scope plus the continuation.
     */
    public DnsProbeCoroutine(String str, Promise promise, Continuation continuation2) {
        super(2, continuation2);
        this.host = str;
        this.promise = promise;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DnsProbeCoroutine(this.host, promise, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value from invokeSuspend is ignored and Unit returned; the body finishes before
        // invoke returns.
        DnsProbeCoroutine coroutine = (DnsProbeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Promise promise = this.promise;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the try block, so on that path the
        // promise is never settled.
        ResultKt.throwOnFailure(obj);
        try {
            boolean reachable = DnsProbe.probeUdp(host);
            WritableMap map = Arguments.createMap();
            Intrinsics.checkNotNullExpressionValue(map, "createMap(...)");
            map.putBoolean("value", reachable);
            promise.resolve(map);
        } catch (Throwable th) {
            String message = th.getMessage();
            // A throwable with no message, such as a bare RuntimeException, gets this fixed text.
            if (message == null) {
                message = "Failed to probe DNS server.";
            }
            WritableMap map2 = Arguments.createMap();
            WritableMap map3 = BundleMapHelper.createMapWithString(map2, "createMap(...)", "code", "DNS_UDP_PROBE_FAILED");
            map3.putString("message", message);
            map2.putMap("error", map3);
            promise.resolve(map2);
        }
        return Unit.INSTANCE;
    }
}
