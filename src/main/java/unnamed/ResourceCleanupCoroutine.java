/*
 * Coroutine body that calls release once on the held Worker2 when it runs. create copies that
 * reference into a new instance bound to the given continuation, and invoke runs the body straight
 * through and returns UnitValue, since nothing in it suspends.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ResourceCleanupCoroutine extends SuspendBlock implements Function2 {
    public final Worker2 resource;

    public ResourceCleanupCoroutine(Worker2 cleanHandler, Continuation2 continuation2) {
        super(2, continuation2);
        this.resource = cleanHandler;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ResourceCleanupCoroutine(this.resource, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResourceCleanupCoroutine coroutine = (ResourceCleanupCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker coroutineSingletons = CoroutineMarker.COROUTINE_SUSPENDED;
        // A failed resume result throws here, before release, so the resource is not released on
        // that path.
        ResultChecks.throwIfFailure(obj);
        resource.release();
        return UnitValue.INSTANCE;
    }
}
