/*
 * Frame for a suspending MutexOwner.process call. Its fields keep state across suspension, and
 * invokeSuspend stores the resumed value, sets label's sign bit and calls process again with this
 * frame.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends ContinuationBase {
    public MutexOwner ownerRef;
    public Mutex mutex;
    public Object result;
    public int label;
    public final MutexOwner owner;

    public MutexLockContinuation(MutexOwner s, Continuation2 f) {
        super(f);
        this.owner = s;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        MutexOwner s = this.owner;
        int i = MutexOwner.count;
        return s.process(this);
    }
}
