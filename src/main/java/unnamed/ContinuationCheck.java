/*
 * Suspend lambda that tests whether a given state is a MarkedState whose order is at most a fixed
 * threshold's order. create builds a fresh instance that shares the threshold and holds the
 * candidate. invoke runs that copy straight to a Boolean result without suspending.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContinuationCheck extends SuspendLambda implements Function2 {
    public Object candidate;
    public final OrderedState threshold;

    public ContinuationCheck(OrderedState state, Continuation2 continuation2) {
        super(2, continuation2);
        this.threshold = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ContinuationCheck continuationCheck = new ContinuationCheck(this.threshold, continuation2);
        continuationCheck.candidate = obj;
        return continuationCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContinuationCheck) create((OrderedState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(obj);
        OrderedState event = (OrderedState) this.candidate;
        // Example: with threshold order 5, a MarkedState of order 5 gives true, one of order 6
        // gives false, and any other state type gives false.
        return event instanceof MarkedState && event.order <= this.threshold.order;
    }
}
