/*
 * Coroutine body that flushes a CacheRepository once per invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FlushSuspendLambda extends N32 implements Function1 {
    public final CacheRepository repository;

    public FlushSuspendLambda(CacheRepository cacheRepository, Continuation2 continuation2) {
        super(1, continuation2);
        this.repository = cacheRepository;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        return new FlushSuspendLambda(this.repository, continuation2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each invoke makes a fresh copy bound to the given continuation and runs its body
        // directly, so the flush happens synchronously and the shared Ri2.a result is returned.
        FlushSuspendLambda flushSuspendLambda = (FlushSuspendLambda) create((Continuation2) obj);
        Ri2 unit = Ri2.a;
        flushSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RG coroutineSingletons = RG.COROUTINE_SUSPENDED;
        sh0.S(obj);
        // The flush runs without any suspension point, so this body completes in one step.
        this.repository.flush();
        return Ri2.a;
    }
}
