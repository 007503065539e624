package unnamed;

import com.onesignal.common.exceptions.BackendException;

public final class BackendRetryContinuation extends yF {
    public Ms0 owner;
    public Object result;
    public int resumeState;
    public final Ms0 backend;

    public BackendRetryContinuation(Ms0 backend, wF completion)  {
        super(completion);
        this.backend = backend;
    }

    @Override
    public final Object invokeSuspend(Object outcome) throws BackendException {
        // Stored before re-entering so the resumed call can read the outcome.
        this.result = outcome;
        // Flags the call as resumed so the suspend function continues from its saved state.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters backend.k with this continuation; a BackendException from it propagates.
        return this.backend.k(null, null, null,null, this);
    }
}
