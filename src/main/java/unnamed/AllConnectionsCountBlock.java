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
 * Coroutine body of NativeConnectionStatsModule.getAllConnectionsCount: reads Utils.getConnectionsCount() on the module's scope
 * and settles the promise once. Like getLastRttStat, a missing value resolves with an error map
 * instead of rejecting.
 */
public final class AllConnectionsCountBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Promise promise;

    public AllConnectionsCountBlock(Promise promise, Continuation continuation) {
        super(2, continuation);
        this.promise = promise;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllConnectionsCountBlock(this.promise, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AllConnectionsCountBlock coroutine = (AllConnectionsCountBlock) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String count = Utils.getConnectionsCount();
        if (count == null) {
            WritableMap map = Arguments.createMap();
            WritableMap error = Arguments.createMap();
            error.putString("code", "CONNECTION_STATS_ALL_CONNECTIONS_COUNT_UNAVAILABLE");
            error.putString("message", "The connection count is not available.");
            map.putMap("error", error);
            this.promise.resolve(map);
            return Unit.INSTANCE;
        }
        WritableMap map = Arguments.createMap();
        map.putString("value", count);
        this.promise.resolve(map);
        return Unit.INSTANCE;
    }
}
