/*
 * Forwards a lifecycle event to the observer. During the callback, state holds the lower of the
 * old state and the event's target state, and afterwards it is set to the target.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleStateHolder {
    public Lifecycle.State state;
    public LifecycleEventObserver observer;

    public final void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State nextstate  = event.getTargetState();
        Lifecycle.State state1 = this.state;
        Intrinsics.checkNotNullParameter(state1, "state1");
        // For example, RESUMED with ON_PAUSE (target STARTED) gives STARTED during the call.
        // CREATED with ON_START (target STARTED) stays CREATED during the call and becomes STARTED
        // only after it.
        Lifecycle.State savestate = nextstate.compareTo(state1) < 0 ? nextstate : state1;
        this.state = savestate;
        this.observer.onStateChanged(owner, event);
        this.state = nextstate;
    }
}
