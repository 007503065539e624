package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import kotlin.jvm.functions.Function2;

/**
 * Probes a DNS server over UDP and resolves the promise with either the result or an error map.
 */
public final class DnsProbeCoroutine extends SuspendBlock implements Function2 {
    public final String host;
    public final Promise promise;

    public DnsProbeCoroutine(String str, Promise promise, Continuation2 continuation2) {
        super(2, continuation2);
        this.host = str;
        this.promise = promise;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Copies host and promise into a fresh instance bound to the new continuation.
        return new DnsProbeCoroutine(this.host, promise, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DnsProbeCoroutine coroutine = (DnsProbeCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // The body has no suspension points, so it runs to completion here and invoke always
        // returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Promise promise = this.promise;
        CoroutineMarker coroutineSingletons = CoroutineMarker.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any probe starts.
        ResultChecks.throwIfFailure(obj);
        try {
            boolean reachable = DnsProbe.probeUdp(host);
            WritableMap map = Arguments.createMap();
            SharedHelpers.requireNonNullWithSuffix(map, "createMap(...)");
            map.putBoolean("value", reachable);
            promise.resolve(map);
        } catch (Throwable th) {
            String message = th.getMessage();
            if (message == null) {
                // Fallback for exceptions that carry no message.
                message = "Failed to probe DNS server.";
            }
            WritableMap map2 = Arguments.createMap();
            WritableMap map3 = BundleMapHelper.createMapWithString(map2, "createMap(...)", "code", "DNS_UDP_PROBE_FAILED");
            map3.putString("message", message);
            map2.putMap("error", map3);
            promise.resolve(map2);
        }
        return UnitValue.INSTANCE;
    }
}
