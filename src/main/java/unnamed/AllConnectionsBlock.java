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
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of NativeConnectionStatsModule.getAllConnections: reads Utils.getAllConnections() on the module's scope
 * and settles the promise once. Like getLastRttStat, a missing value resolves with an error map
 * instead of rejecting.
 */
public final class AllConnectionsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Promise promise;

    public AllConnectionsBlock(Promise promise, Continuation continuation) {
        super(2, continuation);
        this.promise = promise;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllConnectionsBlock(this.promise, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AllConnectionsBlock coroutine = (AllConnectionsBlock) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String connections = Utils.getAllConnections();
        if (connections == null) {
            WritableMap map = Arguments.createMap();
            WritableMap error = Arguments.createMap();
            error.putString("code", "CONNECTION_STATS_ALL_CONNECTIONS_UNAVAILABLE");
            error.putString("message", "The connection table is not available.");
            map.putMap("error", error);
            this.promise.resolve(map);
            return Unit.INSTANCE;
        }
        WritableMap map = Arguments.createMap();
        map.putString("value", connections);
        this.promise.resolve(map);
        return Unit.INSTANCE;
    }
}
