/*
 * Coroutine body that calls flush on its worker once each time it runs, then returns the unit
 * value. create copies the worker into a new instance for every continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FlushCoroutine extends SuspendBlock implements Function2 {

    public final Worker2 task;

    public FlushCoroutine(Worker2 worker, Continuation2 continuation) {
        super(2, continuation);
        this.task = worker;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FlushCoroutine(this.task, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance's body directly with the unit value rather than through a
        // dispatcher.
        FlushCoroutine flushCoroutine = (FlushCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        flushCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, in which case flush is not called.
        ResultChecks.throwIfFailure(obj);
        this.task.flush();
        return UnitValue.INSTANCE;
    }
}
