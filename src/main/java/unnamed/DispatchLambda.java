/*
 * Frame callback that takes a timestamp in milliseconds and reads the current animation scope from
 * a shared reference holder. It forwards one animation step to
 * CoroutineContextUtils.doAnimationFrame, along with the amount, model, state holder and
 * completion callback it captured.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    public final StringRef holder;

    public final float amount;

    public final AnimationModel config;

    public final AnimationStateHolder state;

    public final Function1 onDone;

    public DispatchLambda(StringRef stringRef, float amount, AnimationModel animation, AnimationStateHolder stateHolder, Function1 onDone) {
        this.holder = stringRef;
        this.amount = amount;
        this.config = animation;
        this.state = stateHolder;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object timeMillis) {
        // The argument must be a boxed Long, and any other type throws ClassCastException.
        long ts = ((Long) timeMillis).longValue();

        // The holder's element is read again on every frame, so a value swapped in later is the
        // one used. It must be non-null by then.
        Object entry = this.holder.element;
        SharedHelpers.checkNotNull(entry);

        AnimationScopeHolder value = (AnimationScopeHolder) entry;
        CoroutineContextUtils.doAnimationFrame(value, ts, this.amount, this.config, this.state, this.onDone);

        return UnitValue.INSTANCE;
    }
}
