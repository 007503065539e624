/*
 * Suspend block, taking a scope and a continuation, that starts two child coroutines in that
 * scope: HandlerJob with the source and scroll handler, and RepositoryJob with the source and
 * cache repository. invoke uses create to build a new instance bound to the scope and runs its
 * body once. The body returns right after both launches and does not wait for either job.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PairedLaunchCoroutine extends SuspendBlock implements Function2 {
    public Object scope;
    public final PairedSource context;
    public final ScrollHandler handler;
    public final CacheRepository repository;

    public PairedLaunchCoroutine(PairedSource source, ScrollHandler scrollHandler, CacheRepository cacheRepository, Continuation2 continuation) {
        super(2, continuation);
        this.context = source;
        this.handler = scrollHandler;
        this.repository = cacheRepository;
    }

    /**
     * Copies the captured dependencies into a new instance and stores the first argument as its
     * scope, which invokeSuspend reads.
     */
    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        final PairedLaunchCoroutine coroutine = new PairedLaunchCoroutine(this.context, this.handler, this.repository, continuation);
        coroutine.scope = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        PairedLaunchCoroutine coroutine = (PairedLaunchCoroutine) create((CoroutineScopeHolder) object, (Continuation2) object2);
        UnitValue unit = UnitValue.instance;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspended) {
        final SuspendMarker suspended3 = SuspendMarker.COROUTINE_SUSPENDED;
        MiscUtils.checkResult(suspended);
        final CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.scope;
        // Both jobs use the UNDISPATCHED start mode, and HandlerJob is launched before
        // RepositoryJob.
        StartMode coroutineStart = StartMode.UNDISPATCHED;
        CoroutineLaunchers.launch(coroutineScopeHolder, null, coroutineStart, new HandlerJob(this.context, this.handler, null), 1);
        CoroutineLaunchers.launch(coroutineScopeHolder, null, coroutineStart, new RepositoryJob(this.context, this.repository, null), 1);
        return UnitValue.instance;
    }
}
