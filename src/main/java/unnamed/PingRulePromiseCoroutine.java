/*
 * Looks up the ping rule for an optimizable or non-optimizable state inside a coroutine and
 * answers a React Native promise with a map. The promise is always resolved, never rejected. A
 * found rule comes back as {value: rule}, and a missing one as {error: {code, message}}, so the
 * JavaScript side must inspect the map.
 */
package unnamed;

import com.norrebex.gamebooster.Utils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PingRulePromiseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isOptimizable;
    public final Promise $promise;

    public PingRulePromiseCoroutine(boolean isOptimizable, Promise promise, Continuation continuation) {
        super(2, continuation);
        this.$isOptimizable = isOptimizable;
        this.$promise = promise;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values into a fresh instance bound to the new continuation. The
        // scope argument is ignored.
        return new PingRulePromiseCoroutine(this.$isOptimizable, this.$promise, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PingRulePromiseCoroutine coroutine =
                (PingRulePromiseCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so calling it directly finishes the lookup and
        // resolves the promise before Unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any lookup or promise call.
        ResultKt.throwOnFailure(result);
        String pingRule = Utils.getPingRule(this.$isOptimizable);
        Unit unit = Unit.INSTANCE;
        Promise promise = this.$promise;
        if (pingRule == null) {
            WritableMap map = Arguments.createMap();
            WritableMap error = WritableMapHelpers.newMapWithString(
                    map, "createMap(...)", "code", "OPTIMIZATION_PING_RULE_UNAVAILABLE");
            error.putString("message", "No ping rule available for the requested ISP state.");
            map.putMap("error", error);
            promise.resolve(map);
            return unit;
        } else {
            WritableMap map = Arguments.createMap();
            Intrinsics.checkNotNullExpressionValue(map, "createMap(...)");
            map.putString("value", pingRule);
            promise.resolve(map);
            return unit;
        }
    }
}
