/*
 * Coroutine block that turns the owner's pending hover-enter event into a hover-exit event. It
 * launches the owner's action with that event in the owner's scope, then clears the pending event.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PendingJobCleaner extends SuspendBlock implements Function2 {

    public final TrackingManager owner;

    public PendingJobCleaner(TrackingManager owner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object inOutType, Continuation2 value) {
        // Each call builds a new block bound to the same owner and the given continuation; the
        // first argument is ignored.
        return new PendingJobCleaner(this.owner, value);
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        // invoke runs the body at once on a fresh copy and returns UnitValue.INSTANCE, since
        // invokeSuspend always returns that value and never suspends.
        PendingJobCleaner cleaner = (PendingJobCleaner) create((CoroutineScopeHolder) o, (Continuation2) o2);
        UnitValue unit = UnitValue.INSTANCE;
        cleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
            ResultChecks.throwOnFailure(result);
            HoverEnterEvent pendingHover = owner.pendingEvent;
            if (pendingHover != null) {
                HoverExitEvent hoverExitEvent = new HoverExitEvent(
                        pendingHover
                );
                Action4 action = owner.action;
                if (action != null) {
                    CoroutineLaunchers.launch(
                            owner.getCoroutineScope(),
                            null,
                            null,
                            new ActionSuspend(action, hoverExitEvent, null),
                            3
                    );
                }
                // Cleared even when action is null, so a later run finds nothing pending and sends
                // no second exit.
                owner.pendingEvent = null;
            }


        return UnitValue.INSTANCE;
    }
}
