/*
 * Zero-argument action that, when invoked, launches an AnimationStartJob in the held coroutine
 * scope. It hands the job the callback, the threshold, the direction flag and the two mutable
 * states.
 */
package unnamed;

public final class AnimationStartAction extends BaseFunction implements Invokable {
    public final CoroutineScopeHolder scope;
    public final ContentCallback callback;
    public final float threshold;
    public final boolean reverse;
    public final MutableState startState;
    public final MutableState endState;

    public AnimationStartAction(CoroutineScopeHolder coroutineScopeHolder, ContentCallback contentCallback, float f, boolean z, MutableState mutableState, MutableState mutableState2) {
        super(0);
        this.scope = coroutineScopeHolder;
        this.callback = contentCallback;
        this.threshold = f;
        this.reverse = z;
        this.startState = mutableState;
        this.endState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Launches and returns without waiting, so TRUE is reported before the job has done any
        // work; the job receives the same state objects this action holds.
        CoroutineLaunchers.launch(this.scope, null, null, new AnimationStartJob(this.callback, this.threshold, this.reverse, this.startState, this.endState, null), 3);
        return Boolean.TRUE;
    }
}
