/*
 * Coroutine body that sets up a session on a TrackingManager only once: if it has no session, it
 * creates a HoverEnterEvent, launches the manager's action with it in the manager's coroutine
 * scope when an action exists, and stores the event as the session.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class InitSessionLambda extends SuspendLambda implements Function2 {
    public final TrackingManager owner;

    public InitSessionLambda(TrackingManager trackingManager, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = trackingManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation, then runs its
        // body.
        return ((InitSessionLambda) create((CoroutineScopeHolder) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new InitSessionLambda(this.owner, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value this coroutine resumed with is a failure.
        ResultKt.throwOnFailure(obj);
        TrackingManager trackingManager = this.owner;
        if (trackingManager.session == null) {
            HoverEnterEvent hoverEnterEvent = new HoverEnterEvent();
            Action4 action4 = trackingManager.action;
            if (action4 != null) {
                // The launch runs asynchronously, so the action may start before or after session
                // is assigned below.
                CoroutineLaunchers.launch(trackingManager.getCoroutineScope(), null, null, new ScopeRunner(action4, hoverEnterEvent, null), 3);
            }
            trackingManager.session = hoverEnterEvent;
        }
        return Unit.INSTANCE;
    }
}
